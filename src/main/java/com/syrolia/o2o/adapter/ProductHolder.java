/*
 * Cached view references for one product row, created when the row is inflated and stored as its
 * tag so recycled rows skip the view lookups.
 */
package com.syrolia.o2o.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ProductHolder {
	final ProductAdapter adapter;
	TextView nameView;
	TextView priceView;
	TextView oldPriceView;
	TextView commissionView;
	TextView shareButton;
	NetworkImageView iconView;
	ImageView flagView;
	View dividerView;

	ProductHolder(ProductAdapter adapter) {
		this.adapter = adapter;
	}
}
