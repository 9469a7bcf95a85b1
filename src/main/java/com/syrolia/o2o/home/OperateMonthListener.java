/*
 * Handles a month picked in ShopOperateTag's date dialog. It closes the dialog, stores the pick as
 * the pending month and requests that month's figures. OperateCallback commits the pick only if
 * the request succeeds.
 */
package com.syrolia.o2o.home;

import com.syrolia.o2o.util.DateSelectListener;

class OperateMonthListener implements DateSelectListener {
    final ShopOperateTag tag;

    OperateMonthListener(ShopOperateTag tag) {
		this.tag = tag;
	}

	@Override
	public void onDateSelected(int year, int month) {
        tag.dateDialog.dismiss();
        tag.selectedYear = year;
        tag.selectedMonth = month;
        tag.loadOperation(tag.selectedYear, tag.selectedMonth);
    }
}
