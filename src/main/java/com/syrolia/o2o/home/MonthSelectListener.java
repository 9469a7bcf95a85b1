package com.syrolia.o2o.home;

import com.syrolia.o2o.util.DateSelectListener;

class MonthSelectListener implements DateSelectListener {
	final SpreadInfoPage page;

	MonthSelectListener(SpreadInfoPage page) {
		this.page = page;
	}

	@Override
	public void onDateSelected(int w, int h) {
		page.monthPicker.dismiss();
		page.pendingYear = w;
		page.pendingMonth = h;
		page.loadSpread(page.pendingYear, page.pendingMonth);

	}
}
