package com.syrolia.o2o.activity;

import android.view.View;

import com.syrolia.o2o.fragment.CommissionFragment;
import com.syrolia.o2o.util.ViewUtils;

/**
 * 滑动页卡事件监听器
 */

class ProductCommissionPageListener implements android.support.v4.view.bx {

	final ProductCommissionSetAct activity;

	ProductCommissionPageListener(ProductCommissionSetAct act) {
		activity = act;
	}

	@Override
	public void b(int index) {

	}

	@Override
	public void a(int index, float prate, int pixel) {

	}

	@Override
	public void a(int arg0) {
		// 全选按钮
		CommissionFragment fragment = (CommissionFragment) activity.fragments.get(arg0);
		boolean allSelected = fragment.isAllSelected();
		if (allSelected) {
			activity.checkbox.setSelected(true);
		} else {
			activity.checkbox.setSelected(false);
		}

		// 取消设置按钮
		if (arg0 == 1) {
			ViewUtils.show((View) activity.cancelSetButton);
		} else {
			ViewUtils.hide(activity.cancelSetButton);
		}
	}

}
