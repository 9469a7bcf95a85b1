/*
 * Forwards every Handler message to BaseActivity.handleMessage and returns true, so the Handler's
 * own handleMessage is never invoked.
 */
package com.syrolia.o2o.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 页面消息处理回调
 */
class MessageHandlerCallback implements Handler.Callback {

	final BaseActivity activity;

	MessageHandlerCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		activity.handleMessage(msg);
		return true;
	}

}
