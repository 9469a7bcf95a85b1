/*
 * Row tap handler for CommissionProductAdapter: it toggles its product in the fragment's
 * selectedProducts and asks the adapter to redraw that product's row in the list view, so the
 * selected state updates.
 */
package com.syrolia.o2o.fragment;

import android.view.View;

import com.syrolia.o2o.model.Product;

class ProductItemClickListener implements View.OnClickListener {
	final CommissionProductAdapter adapter;
	final Product product;
	
	ProductItemClickListener(CommissionProductAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onClick(View v) {
		if (adapter.parent.selectedProducts.contains(product)) {
			adapter.parent.selectedProducts.remove(product);
		} else {
			adapter.parent.selectedProducts.add(product);
		}
		adapter.refreshItem(adapter.parent.listView.getRefreshableView(), product);
	}
}
