/*
 * Closes the article detail page when the attached view is clicked, by calling finish on the
 * NewsArticleDetailAct it holds.
 */
package com.syrolia.o2o.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 页面关闭监听器
 */
class NewsArticleDetailFinishClickListener implements OnClickListener {

	final NewsArticleDetailAct activity;

	NewsArticleDetailFinishClickListener(NewsArticleDetailAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
