/*
 * Caches one statistics row's name and count TextViews, and its adapter.
 */
package com.syrolia.o2o.home;

import android.widget.TextView;

class StatisticViewHolder {
	TextView nameView;
	TextView countView;
	final ShopStatisticAdapter adapter;

	StatisticViewHolder(ShopStatisticAdapter adapter) {
		this.adapter = adapter;
	}
}
