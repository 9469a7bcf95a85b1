/*
 * Sets the activity's mic image to frames[msg.what], so what must be within 0 to 13, the bounds of
 * ChatActivity.frames.
 */
package com.syrolia.o2o.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 按消息序号切换图片帧
 */
class MicImageHandler extends Handler {

	final ChatActivity activity;

	MicImageHandler(ChatActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.micImage.setImageDrawable(activity.frames[msg.what]);
	}

}
