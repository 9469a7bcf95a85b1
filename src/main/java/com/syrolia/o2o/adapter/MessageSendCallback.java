/*
 * Reports a chat message's send result back to its row. Both outcomes are posted to the UI thread
 * through the adapter's activity: each hides the row's spinner, and success also redraws the list.
 */
package com.syrolia.o2o.adapter;

import com.easemob.EMCallBack;

class MessageSendCallback implements EMCallBack {
	final ChatMessageAdapter adapter;
	final ChatViewHolder holder;

	MessageSendCallback(ChatMessageAdapter adapter, ChatViewHolder holder) {
		super();
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onSuccess() {
		adapter.activity.runOnUiThread(new ShowSuccessRunnable(this));
	}

	@Override
	public void onError(int code, String error) {
		adapter.activity.runOnUiThread(new HideProgressRunnable(this));
	}

	@Override
	public void onProgress(int progress, String status) {

	}
}
