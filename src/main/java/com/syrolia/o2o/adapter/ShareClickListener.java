/*
 * Click handler for a product's share button: it sends a CallbackConfirmRequest with the product
 * id and 1, then shows a toast with the product name and share URL.
 */
package com.syrolia.o2o.adapter;

import android.view.View;

import com.syrolia.o2o.model.Product;
import com.syrolia.o2o.request.CallbackConfirmRequest;
import com.syrolia.o2o.util.ViewUtils;

class ShareClickListener implements View.OnClickListener {
	final ProductAdapter adapter;
	final Product product;

	ShareClickListener(ProductAdapter productAdapter, Product product) {
		adapter = productAdapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		new CallbackConfirmRequest(product.getId(), 1).execute();
		ViewUtils.showToast(adapter.context, product.getName() + "  " + product.getShareUrl());
	}
}
