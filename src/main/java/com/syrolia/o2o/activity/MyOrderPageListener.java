/*
 * Refreshes the order list whenever a page of the order ViewPager is selected; scroll callbacks
 * are ignored.
 */
package com.syrolia.o2o.activity;

import com.syrolia.o2o.fragment.OrderListFragment;

/**
 * 滑动页卡事件监听器
 */

class MyOrderPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final MyOrderAct activity;

	MyOrderPageListener(MyOrderAct act) {
		activity = act;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		// The selected index goes straight into fragments, so that list must follow page order and
		// hold only OrderListFragment items.
		OrderListFragment fragment = (OrderListFragment) activity.fragments.get(index);
		fragment.refresh();
	}

}
