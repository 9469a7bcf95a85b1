/*
 * Holds the row views for UserExpandAdapter. Group rows fill account, status and time; child rows
 * fill brand, pattern and IMEI.
 */
package com.syrolia.o2o.home;

import android.widget.TextView;

class UserViewHolder {
	final UserExpandAdapter adapter;

	TextView account;
	TextView status;
	TextView time;
	TextView brand;
	TextView pattern;
	TextView imei;

	UserViewHolder(UserExpandAdapter adapter) {
		this.adapter = adapter;
	}
}
