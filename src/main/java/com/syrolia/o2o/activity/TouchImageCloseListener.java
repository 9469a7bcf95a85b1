/*
 * Closes the image viewer when the image is tapped, by calling finish on the TouchImageActivity it
 * holds.
 */
package com.syrolia.o2o.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 图片关闭监听事件
 */
class TouchImageCloseListener implements OnClickListener {

	final TouchImageActivity activity;

	TouchImageCloseListener(TouchImageActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
