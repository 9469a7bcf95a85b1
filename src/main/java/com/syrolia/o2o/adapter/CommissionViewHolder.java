/*
 * Holds one commission row's views and the text watcher now attached to its box, so a recycled row
 * can detach the old watcher before binding a new product.
 */
package com.syrolia.o2o.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class CommissionViewHolder {
	NetworkImageView productImage;
	ImageView plotFlag;
	TextView nameText;
	TextView scaleText;
	TextView priceText;
	TextView oldPriceText;
	EditText commissionEdit;
	View bottomLine;
	CommissionTextWatcher watcher;
	final CommissionProductAdapter adapter;

	CommissionViewHolder(CommissionProductAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
