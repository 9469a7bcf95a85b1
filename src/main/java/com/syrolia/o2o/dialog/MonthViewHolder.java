/*
 * Holds a month cell's TextView in the view tag so recycled cells skip findViewById.
 */
package com.syrolia.o2o.dialog;

import android.widget.TextView;

class MonthViewHolder {
	TextView monthText;
	final MonthAdapter adapter;

	MonthViewHolder(MonthAdapter monthAdapter) {
		this.adapter = monthAdapter;
	}
}
