/*
 * Row view holder for SpreadAdapter, caching name, job and income views.
 */
package com.syrolia.o2o.home;

import android.widget.TextView;

class SpreadViewHolder {
	TextView nameView, purviewView, incomeView;

	final SpreadAdapter adapter;

	SpreadViewHolder(SpreadAdapter adapter) {
		this.adapter = adapter;
	}
}
