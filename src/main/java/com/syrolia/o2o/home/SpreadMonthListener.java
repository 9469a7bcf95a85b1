package com.syrolia.o2o.home;

import com.syrolia.o2o.util.SizeChangeListener;

class SpreadMonthListener implements SizeChangeListener {
	final SpreadInfoPage page;

	SpreadMonthListener(SpreadInfoPage page) {
		this.page = page;
	}

	@Override
	public void onSizeChanged(int year, int month) {
		page.monthPicker.dismiss();
		page.pendingYear = year;
		page.pendingMonth = month;
		page.loadSpread(page.pendingYear, page.pendingMonth);

	}
}
