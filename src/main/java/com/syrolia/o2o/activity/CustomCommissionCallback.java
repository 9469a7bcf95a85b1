/*
 * Receives the products after custom commissions are saved. It splits them into those with a
 * commission above zero and the rest, moves them between the two tabs' product lists, clears the
 * current fragment's selection, and has the activity reload the tabs. Tab 0 keeps products with a
 * commission and tab 1 those without.
 */
package com.syrolia.o2o.activity;

import com.syrolia.o2o.fragment.CommissionFragment;
import com.syrolia.o2o.model.Product;
import com.syrolia.o2o.util.DataReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义佣金设置完成回调
 */
class CustomCommissionCallback implements DataReceiver {

	final ProductCommissionSetAct activity;

	final CommissionFragment fragment;

	CustomCommissionCallback(ProductCommissionSetAct act, CommissionFragment fragment) {
		this.activity = act;
		this.fragment = fragment;
	}

	@Override
	public void onData(Object data) {
		fragment.selectedProducts.clear();

		// data must be a List of Product; anything else fails this cast.
		@SuppressWarnings("unchecked")
		List<Product> all = (List<Product>) data;

		List<Product> withCommission = new ArrayList<Product>();
		List<Product> withoutCommission = new ArrayList<Product>();

		for (Product item : all) {
			if (item.getComission() > 0) {
				withCommission.add(item);
			} else {
				withoutCommission.add(item);
			}
		}

		// 当前项目
		switch (activity.viewPager.getCurrentItem()) {
		case 0:
			// removeAll matches through Product.equals, so the returned items must equal the ones
			// already in the list for this removal to take effect.
			fragment.products.removeAll(withoutCommission);

			((CommissionFragment) activity.fragments.get(1)).products.addAll(withoutCommission);
			break;
		case 1:
			// On tab 1, products that now have a commission move to tab 0. Only the tab indexes 0
			// and 1 are handled.
			fragment.products.removeAll(withCommission);

			((CommissionFragment) activity.fragments.get(0)).products.addAll(withCommission);
			break;
		default:
			break;
		}
		activity.reloadTabs();
	}
}
