/*
 * Handles a tap on an article's share button by sending a CallbackConfirmRequest with the article
 * id and the fixed value 2, then showing a toast with the title and share URL through the
 * adapter's context.
 */
package com.syrolia.o2o.adapter;

import android.view.View;

import com.syrolia.o2o.model.ShopArticle;
import com.syrolia.o2o.request.CallbackConfirmRequest;
import com.syrolia.o2o.util.ViewUtils;

class ArticleShareClickListener implements View.OnClickListener {
    final ArticleAdapter adapter;
    final ShopArticle article;

    ArticleShareClickListener(ArticleAdapter adapter, ShopArticle article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        new CallbackConfirmRequest(article.getId(), 2).execute();
        ViewUtils.showToast(adapter.context, article.getTitle() + "  " + article.getShareUrl());
    }
}
