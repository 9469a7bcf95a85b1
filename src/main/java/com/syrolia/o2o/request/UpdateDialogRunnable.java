/*
 * Shows a dialog on the top activity asking whether to update to task.versionName. Its two buttons
 * get the confirm and cancel listeners, which record the choice on the task and notify its lock.
 */
package com.syrolia.o2o.request;

import android.app.Dialog;

import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

class UpdateDialogRunnable implements Runnable {
	final UpdateTask task;

	UpdateDialogRunnable(UpdateTask task) {
		this.task = task;
	}

	public void run() {
		final Dialog dialog = new Dialog(AppController.getInstance().getTopActivity(), R.style.dialog);
		dialog.setContentView(R.layout.dialog_update);
		// Back and outside taps cannot close it, so only a button press releases a thread waiting
		// on the lock.
		dialog.setCancelable(false);
		ViewUtils.setText(dialog.findViewById(R.id.txt_title),
				"检测到最新版本V" + task.versionName + ", 是否更新?");
		dialog.findViewById(R.id.btn_update).setOnClickListener(new UpdateConfirmListener(this,
				dialog));
		dialog.findViewById(R.id.btn_cancel).setOnClickListener(new UpdateCancelListener(this,
				dialog));
		dialog.show();
	}
}
