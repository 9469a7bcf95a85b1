/*
 * Shows a toast saying the server's version configuration is wrong.
 */
package com.syrolia.o2o.request;

import com.syrolia.o2o.util.ViewUtils;

class VersionErrorRunnable implements Runnable {
	final UpdateTask task;

	VersionErrorRunnable(UpdateTask task) {
		this.task = task;
	}

	public void run() {
		ViewUtils.showToast("服务器版本配置错误");
	}
}
