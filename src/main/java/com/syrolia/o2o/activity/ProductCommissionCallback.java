package com.syrolia.o2o.activity;

import com.syrolia.o2o.fragment.CommissionFragment;
import com.syrolia.o2o.request.ProgressCallback;

/**
 * 产品设置佣金回调
 */
class ProductCommissionCallback implements ProgressCallback {

	final ProductCommissionSetAct activity;

	final CommissionFragment product;

	ProductCommissionCallback(ProductCommissionSetAct act, CommissionFragment p) {
		this.activity = act;
		this.product = p;
	}

	@Override
	public void onProgress(int code) {
	}

	@Override
	public void onComplete() {
		// 已选产品删除，并重新加载
		product.products.removeAll(product.selectedProducts);
		product.selectedProducts.clear();

		activity.reloadTabs();
	}

}
