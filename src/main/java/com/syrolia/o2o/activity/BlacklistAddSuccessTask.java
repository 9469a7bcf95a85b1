/*
 * Runs on the UI thread after a successful blacklist add, dismissing the progress dialog held by
 * its BlacklistAddTask and showing the success toast.
 */
package com.syrolia.o2o.activity;

import android.widget.Toast;

import com.syrolia.o2o.shop.R;

/**
 * 黑名单添加成功任务
 */
class BlacklistAddSuccessTask implements Runnable {

	final BlacklistAddTask task;

	BlacklistAddSuccessTask(BlacklistAddTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.progressDialog.dismiss();
		Toast.makeText(task.activity.getApplicationContext(), R.string.Move_into_blacklist_success, Toast.LENGTH_SHORT)
				.show();
	}

}
