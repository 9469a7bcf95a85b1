/*
 * Reports a tapped month cell to the dialog's DateSelectListener as the browsed year plus the
 * 1-based month from the adapter's table.
 */
package com.syrolia.o2o.dialog;

import android.view.View;

class MonthClickListener implements View.OnClickListener {
	final MonthAdapter adapter;
	final int position;

	MonthClickListener(MonthAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.dialog.listener.onDateSelected(adapter.dialog.displayYear, adapter.months[position]);
	}
}
