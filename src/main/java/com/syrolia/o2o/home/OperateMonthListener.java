package com.syrolia.o2o.home;

import com.syrolia.o2o.util.SizeChangeListener;

/**
 * Receives the month chosen in the date dialog, closes the dialog and loads that month as given.
 */
class OperateMonthListener implements SizeChangeListener {
    final ShopOperateTag owner;

    OperateMonthListener(ShopOperateTag owner) {
		this.owner = owner;
	}

	@Override
	public void onSizeChanged(int year, int month) {
        owner.dateDialog.dismiss();
        owner.selectedYear = year;
        owner.selectedMonth = month;
        owner.loadOperation(owner.selectedYear, owner.selectedMonth);
    }
}
