/*
 * Runs on the UI thread after a failed blacklist add, dismissing the progress dialog held by its
 * BlacklistAddTask and showing the failure toast.
 */
package com.syrolia.o2o.activity;

import android.widget.Toast;

import com.syrolia.o2o.shop.R;

/**
 * 黑名单添加失败任务
 */
class BlacklistAddFailureTask implements Runnable {

	final BlacklistAddTask task;

	BlacklistAddFailureTask(BlacklistAddTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.progressDialog.dismiss();
		Toast.makeText(task.activity.getApplicationContext(), R.string.Move_into_blacklist_failure, Toast.LENGTH_SHORT)
				.show();
	}
}
