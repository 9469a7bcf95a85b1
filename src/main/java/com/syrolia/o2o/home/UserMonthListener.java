package com.syrolia.o2o.home;

import com.syrolia.o2o.util.LogUtil;
import com.syrolia.o2o.util.SizeChangeListener;

/**
 * Receives the month picked in the date dialog through onSizeChanged.
 */
class UserMonthListener implements SizeChangeListener {
    final ShopUserTag tag;

    UserMonthListener(ShopUserTag tag) {
		this.tag = tag;
	}

	@Override
	public void onSizeChanged(int year, int month) {
        // Closes the dialog, then loads whichever month it returned, with no check against the
        // current month.
        tag.dateDialog.dismiss();
        LogUtil.logWithCaller("---year, month---" + year + ", " + month);
        tag.selectedYear = year;
        tag.selectedMonth = month;
        tag.loadUserMonth(tag.selectedYear, tag.selectedMonth);
    }
}
