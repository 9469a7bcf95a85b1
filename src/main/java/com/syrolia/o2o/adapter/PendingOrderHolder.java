/*
 * Holder for a pending order row, adding the pickup-code input and its submit button.
 */
package com.syrolia.o2o.adapter;

import android.view.View;
import android.widget.EditText;

class PendingOrderHolder extends OrderHolder {
	EditText takeNoInput;
	View submitButton;

	PendingOrderHolder(OrderAdapter adapter) {
		super(adapter);
	}
}
