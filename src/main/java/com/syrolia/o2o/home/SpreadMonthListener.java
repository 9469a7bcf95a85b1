/*
 * Month-picker listener for SpreadInfoPage. It closes the page's picker, stores the chosen year
 * and month in the page's pending fields, and loads that month's spread through the page.
 */
package com.syrolia.o2o.home;

import com.syrolia.o2o.util.DateSelectListener;

class SpreadMonthListener implements DateSelectListener {
	final SpreadInfoPage page;

	SpreadMonthListener(SpreadInfoPage page) {
		this.page = page;
	}

	@Override
	public void onDateSelected(int year, int month) {
		page.monthPicker.dismiss();
		page.pendingYear = year;
		page.pendingMonth = month;
		page.loadSpread(page.pendingYear, page.pendingMonth);

	}
}
