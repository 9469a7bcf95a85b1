/*
 * Holder for a delivered order row, adding the pickup number, recipient, time and status views.
 */
package com.syrolia.o2o.adapter;

import android.widget.TextView;

class SentOrderHolder extends OrderHolder {
	TextView statusView;
	TextView pickupNumberView;
	TextView userInfoView;
	TextView timeView;
	
	SentOrderHolder(OrderAdapter adapter) {
		super(adapter);
	}
}
