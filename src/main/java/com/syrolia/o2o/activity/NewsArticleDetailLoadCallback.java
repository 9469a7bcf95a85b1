/*
 * Fills the article detail page once its loader finishes: the web view loads the article URL, and
 * the title line shows the source and a relative creation time. A failed load does nothing.
 */
package com.syrolia.o2o.activity;

import android.text.Html;
import android.widget.TextView;

import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.FormatUtils;

/**
 * 文章信息加载完成回调
 */
class NewsArticleDetailLoadCallback implements RequestCallback {

	final NewsArticleDetailAct activity;

	NewsArticleDetailLoadCallback(NewsArticleDetailAct act) {
		activity = act;
	}

	@Override
	public void onFail(int code) {
	}

	@Override
	public void onComplete() {
		activity.webView.loadUrl(activity.loader.article.getUrl());

		TextView descText = (TextView) activity.findViewById(R.id.article_detail_title);
		// The two values fill the article_detail_title_text format in that order, and the result
		// is parsed as HTML before display.
		CharSequence desc = Html.fromHtml(String.format(AppController.getInstance().getResources()
				.getString(R.string.article_detail_title_text), activity.loader.article.getArticleFrom(),
				FormatUtils.getTimeAgo(activity.loader.article.getCreateTime())));
		descText.setText(desc);
	}
}
