/*
 * Moves the selected products between the two commission tabs once a rate is chosen, then clears
 * the selection and rebuilds the tabs.
 */
package com.syrolia.o2o.activity;

import com.syrolia.o2o.fragment.CommissionFragment;
import com.syrolia.o2o.util.DataReceiver;

/**
 * 移动产品回调
 */
class ProductMoveCallback implements DataReceiver {

	final ProductCommissionSetAct activity;

	final CommissionFragment fragment;

	ProductMoveCallback(ProductCommissionSetAct act, CommissionFragment fragment) {
		this.activity = act;
		this.fragment = fragment;
	}

	@Override
	public void onData(Object data) {
		// data must be a non-null Float; anything else fails the cast or the unboxing in the
		// comparison.
		Float rate = (Float) data;
		// A zero rate moves products from tab 0 into tab 1, a nonzero rate from tab 1 into tab 0;
		// on any other tab nothing moves, though the selection is still cleared.
		if (rate == 0) {
			// 当前项目
			switch (activity.viewPager.getCurrentItem()) {
			case 0:
				fragment.products.removeAll(fragment.selectedProducts);
				((CommissionFragment) activity.fragments.get(1)).products.addAll(fragment.selectedProducts);
				break;

			default:
				break;
			}
		} else {
			// 当前项目
			switch (activity.viewPager.getCurrentItem()) {
			case 1:
				((CommissionFragment) activity.fragments.get(0)).products.addAll(fragment.selectedProducts);
				fragment.products.removeAll(fragment.selectedProducts);
				break;
			default:
				break;
			}
		}
		fragment.selectedProducts.clear();
		activity.reloadTabs();
	}
}
