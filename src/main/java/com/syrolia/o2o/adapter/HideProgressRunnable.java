/*
 * Hides the sending spinner of the callback's row after a send error; it is run on the UI thread.
 */
package com.syrolia.o2o.adapter;

import android.view.View;

class HideProgressRunnable implements Runnable {
	final MessageSendCallback callback;

	HideProgressRunnable(MessageSendCallback callback) {
		super();
		this.callback = callback;
	}

	public void run() {
		callback.holder.progressBar.setVisibility(View.INVISIBLE);
	}
}
