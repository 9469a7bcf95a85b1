/*
 * Refreshes the shipping order list on each page selection; the index goes straight into the
 * activity's fragments, which must hold OrderListFragment items in page order.
 */
package com.syrolia.o2o.activity;

import com.syrolia.o2o.fragment.OrderListFragment;

/**
 * 滑动页卡事件监听器
 */

class ShippingPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final ShippingListAct activity;

	ShippingPageListener(ShippingListAct act) {
		activity = act;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		OrderListFragment fragment = (OrderListFragment) activity.fragments.get(index);

		fragment.refresh();
	}

}
