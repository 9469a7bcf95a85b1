/*
 * Closes the public article page on click by calling finish on the PublicArticleAct passed in.
 */
package com.syrolia.o2o.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 页面关闭监听器
 */
class PublicArticleFinishClickListener implements OnClickListener {

	final PublicArticleAct activity;

	PublicArticleFinishClickListener(PublicArticleAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
