/*
 * Reports zero percent to the update task's progress callback, if one is set.
 */
package com.syrolia.o2o.request;

class ProgressStartRunnable implements Runnable {
	final UpdateTask task;

	ProgressStartRunnable(UpdateTask task) {
		this.task = task;
	}

	public void run() {
		if (task.progressCallback != null)
			task.progressCallback.onData(0);
	}
}
