/*
 * Shows a toast saying the update failed and asking the user to check the network.
 */
package com.syrolia.o2o.request;

import com.syrolia.o2o.util.ViewUtils;

class UpdateFailedRunnable implements Runnable {
	final UpdateTask task;

	UpdateFailedRunnable(UpdateTask task) {
		this.task = task;
	}

	public void run() {
		ViewUtils.showToast("更新版本失败！请检查网络是否正常");
	}
}
