package com.syrolia.o2o.activity;

import com.syrolia.o2o.fragment.CommissionFragment;
import com.syrolia.o2o.util.DataReceiver;

/**
 * 移动产品回调
 */
class ProductMoveCallback implements DataReceiver {

	final ProductCommissionSetAct activity;

	final CommissionFragment product;

	ProductMoveCallback(ProductCommissionSetAct act, CommissionFragment p) {
		this.activity = act;
		this.product = p;
	}

	@Override
	public void onData(Object data) {
		Float rate = (Float) data;
		if (rate == 0) {
			// 当前项目
			switch (activity.viewPager.getCurrentItem()) {
			case 0:
				product.products.removeAll(product.selectedProducts);
				((CommissionFragment) activity.fragments.get(1)).products.addAll(product.selectedProducts);
				break;

			default:
				break;
			}
		} else {
			// 当前项目
			switch (activity.viewPager.getCurrentItem()) {
			case 1:
				((CommissionFragment) activity.fragments.get(0)).products.addAll(product.selectedProducts);
				product.products.removeAll(product.selectedProducts);
				break;
			default:
				break;
			}
		}
		product.selectedProducts.clear();
		activity.reloadTabs();
	}
}
