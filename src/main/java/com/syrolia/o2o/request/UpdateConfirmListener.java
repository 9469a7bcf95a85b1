/*
 * Update button handler: closes the dialog, records acceptance on the task, then wakes one thread
 * waiting on the task's lock.
 */
package com.syrolia.o2o.request;

import android.app.Dialog;
import android.view.View;

class UpdateConfirmListener implements android.view.View.OnClickListener {
	final UpdateDialogRunnable owner;
	final Dialog dialog;

	UpdateConfirmListener(UpdateDialogRunnable owner,
			Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
		// confirmed is written before the notify so the woken thread sees the acceptance.
		owner.task.confirmed = true;
		synchronized (owner.task.lock) {
			owner.task.lock.notify();
		}
	}
}
