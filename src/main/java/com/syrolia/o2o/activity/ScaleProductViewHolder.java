/*
 * Holds the child views of one commission list row, filled once by ScaleProductAdapter when the
 * row is inflated and stored as the row's tag for reuse.
 */
package com.syrolia.o2o.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * 微店佣金设置-产品列表组件缓存
 */
class ScaleProductViewHolder {

	final ScaleProductAdapter adapter;

	NetworkImageView icon;

	ImageView plotFlag;

	TextView name;

	TextView commission;

	TextView price;

	TextView oldPrice;

	TextView scale;

	View bottomLine;

	ScaleProductViewHolder(ScaleProductAdapter adapter) {
		this.adapter = adapter;
	}

}
