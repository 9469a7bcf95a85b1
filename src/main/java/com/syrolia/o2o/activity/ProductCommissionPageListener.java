/*
 * Keeps the commission page controls in step with the visible tab: the select-all checkbox mirrors
 * the newly shown fragment's isAllSelected, and the cancel-setting button shows only on the first
 * tab.
 */
package com.syrolia.o2o.activity;

import com.syrolia.o2o.fragment.CommissionFragment;
import com.syrolia.o2o.util.ViewUtils;

/**
 * 滑动页卡事件监听器
 */

class ProductCommissionPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final ProductCommissionSetAct activity;

	ProductCommissionPageListener(ProductCommissionSetAct act) {
		activity = act;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// 全选按钮
		CommissionFragment fragment = (CommissionFragment) activity.fragments.get(position);
		boolean allSelected = fragment.isAllSelected();
		if (allSelected) {
			activity.checkbox.setSelected(true);
		} else {
			activity.checkbox.setSelected(false);
		}

		// 取消设置按钮
		if (position == 0) {
			// Only position 0 shows the button; every other position hides it with setGone, which
			// also removes it from the layout.
			ViewUtils.setVisible(activity.cancelSetButton);
		} else {
			ViewUtils.setGone(activity.cancelSetButton);
		}
	}

}
