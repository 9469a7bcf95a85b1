package com.syrolia.o2o.home;

import com.syrolia.o2o.util.LogUtil;
import com.syrolia.o2o.util.SizeChangeListener;

/**
 * Receives the month picked in the date dialog through onSizeChanged.
 */
class UserMonthListener implements SizeChangeListener {
    final ShopUserTag owner;

    UserMonthListener(ShopUserTag owner) {
		this.owner = owner;
	}

	@Override
	public void onSizeChanged(int year, int month) {
        // Closes the dialog, then loads whichever month it returned, with no check against the
        // current month.
        owner.dateDialog.dismiss();
        LogUtil.logWithCaller("---year, month---" + year + ", " + month);
        owner.selectedYear = year;
        owner.selectedMonth = month;
        owner.loadUserMonth(owner.selectedYear, owner.selectedMonth);
    }
}
