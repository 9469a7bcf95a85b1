/*
 * Holder for a single-product line-item row in an order, adding the image and text views that are
 * bound for each product.
 */
package com.syrolia.o2o.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ProductItemHolder extends OrderItemHolder {
	NetworkImageView iconView;
	TextView nameView;
	TextView priceView;
	TextView oldPriceView;
	TextView countView;

	ProductItemHolder(OrderItemAdapter adapter) {
		super(adapter);
	}
}
