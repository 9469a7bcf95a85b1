/*
 * After the commission request succeeds, the fragment's selected products are dropped from its
 * list, the selection is cleared and the activity rebuilds its tabs.
 */
package com.syrolia.o2o.activity;

import com.syrolia.o2o.fragment.CommissionFragment;
import com.syrolia.o2o.request.RequestCallback;

/**
 * 产品设置佣金回调
 */
class ProductCommissionCallback implements RequestCallback {

	final ProductCommissionSetAct activity;

	final CommissionFragment fragment;

	ProductCommissionCallback(ProductCommissionSetAct act, CommissionFragment fragment) {
		this.activity = act;
		this.fragment = fragment;
	}

	/**
	 * A failure leaves the product list and the selection unchanged.
	 */
	@Override
	public void onFail(int code) {
	}

	@Override
	public void onComplete() {
		// 已选产品删除，并重新加载
		fragment.products.removeAll(fragment.selectedProducts);
		fragment.selectedProducts.clear();

		activity.reloadTabs();
	}

}
