package com.syrolia.o2o.home;

import com.syrolia.o2o.util.SizeChangeListener;

/**
 * Receives the month chosen in the date dialog, closes the dialog and loads that month as given.
 */
class OperateMonthListener implements SizeChangeListener {
    final ShopOperateTag tag;

    OperateMonthListener(ShopOperateTag tag) {
		this.tag = tag;
	}

	@Override
	public void onSizeChanged(int year, int month) {
        tag.dateDialog.dismiss();
        tag.selectedYear = year;
        tag.selectedMonth = month;
        tag.loadOperation(tag.selectedYear, tag.selectedMonth);
    }
}
