/*
 * Feeds the month from ShopUserTag's date dialog back into the tag. The pair is logged and stored
 * as selectedYear and selectedMonth before loadUserMonth runs, so the tag already holds the month
 * being requested.
 */
package com.syrolia.o2o.home;

import com.syrolia.o2o.util.LogUtil;
import com.syrolia.o2o.util.DateSelectListener;

/**
 * Receives the month picked in the date dialog through onDateSelected.
 */
class UserMonthListener implements DateSelectListener {
    final ShopUserTag tag;

    UserMonthListener(ShopUserTag tag) {
		this.tag = tag;
	}

	@Override
	public void onDateSelected(int year, int month) {
        // Closes the dialog, then loads whichever month it returned, with no check against the
        // current month.
        tag.dateDialog.dismiss();
        LogUtil.logWithCaller("---year, month---" + year + ", " + month);
        tag.selectedYear = year;
        tag.selectedMonth = month;
        tag.loadUserMonth(tag.selectedYear, tag.selectedMonth);
    }
}
