package com.syrolia.o2o.request;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

/**
 * Shows the update prompt over the current top activity. It must run on a thread that can show a
 * Dialog.
 */
class UpdateDialogRunnable implements Runnable {
	final UpdateTask task;

	UpdateDialogRunnable(UpdateTask task) {
		this.task = task;
	}

	public void run() {
		final Dialog dialog = new Dialog(AppController.getInstance().getTopActivity(), R.style.dialog);
		dialog.setContentView(R.layout.dialog_update);
		// The dialog is not cancelable, so only the update or cancel button closes it. Each of
		// those buttons sets task.confirmed and notifies task.lock.
		dialog.setCancelable(false);
		Object obj = (TextView) dialog.findViewById(R.id.txt_title);
		ViewUtils.setText(((TextView) (obj)), (new StringBuilder())
				.append("检测到最新版本V").append(task.versionName)
				.append(", 是否更新?").toString());
		obj = (Button) dialog.findViewById(R.id.btn_update);
		((Button) (obj)).setOnClickListener(new UpdateConfirmListener(this,
				dialog));
		obj = (Button) dialog.findViewById(R.id.btn_cancel);
		((Button) (obj)).setOnClickListener(new UpdateCancelListener(this,
				dialog));
		dialog.show();
	}
}
