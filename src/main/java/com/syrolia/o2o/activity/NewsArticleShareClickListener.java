/*
 * Shares the current article link on click, passing the URL of the article held by the page's
 * loader to ViewUtils.shareUrl.
 */
package com.syrolia.o2o.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.syrolia.o2o.util.ViewUtils;

/**
 * 文章链接分享监听器
 */

class NewsArticleShareClickListener implements OnClickListener {

	final NewsArticleDetailAct activity;

	NewsArticleShareClickListener(NewsArticleDetailAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		ViewUtils.shareUrl(activity, activity.loader.article.getUrl());
	}
}
