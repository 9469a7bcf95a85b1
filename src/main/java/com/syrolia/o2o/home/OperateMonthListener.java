package com.syrolia.o2o.home;

import com.syrolia.o2o.util.DateSelectListener;

/**
 * Receives the month chosen in the date dialog, closes the dialog and loads that month as given.
 */
class OperateMonthListener implements DateSelectListener {
    final ShopOperateTag owner;

    OperateMonthListener(ShopOperateTag owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSelected(int year, int month) {
        owner.dateDialog.dismiss();
        owner.selectedYear = year;
        owner.selectedMonth = month;
        owner.loadOperation(owner.selectedYear, owner.selectedMonth);
    }
}
