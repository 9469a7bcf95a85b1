package com.syrolia.o2o.home;

import com.syrolia.o2o.util.LogUtil;
import com.syrolia.o2o.util.DateSelectListener;

/**
 * Receives the month picked in the date dialog through onDateSelected.
 */
class MonthSelectListener2 implements DateSelectListener {
    final ShopUserTag owner;

    MonthSelectListener2(ShopUserTag owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSelected(int year, int month) {
        // Closes the dialog, then loads whichever month it returned, with no check against the
        // current month.
        owner.dateDialog.dismiss();
        LogUtil.logWithCaller("---year, month---" + year + ", " + month);
        owner.selectedYear = year;
        owner.selectedMonth = month;
        owner.loadUserMonth(owner.selectedYear, owner.selectedMonth);
    }
}
