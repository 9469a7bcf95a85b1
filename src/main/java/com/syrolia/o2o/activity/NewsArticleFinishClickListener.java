/*
 * Closes the news article page on click by calling finish on the NewsArticleAct passed in.
 */
package com.syrolia.o2o.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭页面监听器
 */
class NewsArticleFinishClickListener implements OnClickListener {

	final NewsArticleAct activity;

	NewsArticleFinishClickListener(NewsArticleAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
