/*
 * Base holder for an order line-item row, holding the divider that the adapter shows or hides.
 */
package com.syrolia.o2o.adapter;

import android.view.View;

class OrderItemHolder {
	final OrderItemAdapter adapter;
	View dividerView;
	
	OrderItemHolder(
			OrderItemAdapter adapter) {
		this.adapter = adapter;
	}
}
