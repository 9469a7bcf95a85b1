/*
 * After a successful send, hides the row's spinner and redraws the list so every row rebinds from
 * the adapter's data.
 */
package com.syrolia.o2o.adapter;

import android.view.View;

class ShowSuccessRunnable implements Runnable {

	final MessageSendCallback callback;

	ShowSuccessRunnable(MessageSendCallback callback) {
		this.callback = callback;
	}

	public void run() {
		callback.holder.progressBar.setVisibility(View.INVISIBLE);
		callback.adapter.notifyDataSetChanged();

	}
}
