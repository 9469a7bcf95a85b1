/*
 * Reports download progress to the update task's callback as a whole percent.
 */
package com.syrolia.o2o.request;

class ProgressUpdateRunnable implements Runnable {
	final UpdateTask task;

	ProgressUpdateRunnable(UpdateTask task) {
		this.task = task;
	}

	public void run() {
		// The 100L forces long arithmetic before dividing, so 512 of 2048 gives 51200 / 2048 = 25.
		if (task.progressCallback != null)
			task.progressCallback
					.onData((int) (100L * task.downloaded / task.total));
	}
}
