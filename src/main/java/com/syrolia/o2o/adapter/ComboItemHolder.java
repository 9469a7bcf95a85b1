/*
 * Row holder for a combo order line, adding the nested list that shows the combo's products.
 */
package com.syrolia.o2o.adapter;

import com.syrolia.o2o.view.MListView;

class ComboItemHolder extends OrderItemHolder {
	MListView productList;

	ComboItemHolder(OrderItemAdapter adapter) {
		super(adapter);
	}
}
