package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.model.ShopArticle;

import java.util.List;

/**
 * Subclassing fixes List<ShopArticle> in the generic superclass, so Gson can read the element type
 * at runtime.
 */
class ShopArticleListTypeToken2 extends TypeToken<List<ShopArticle>> {
    final ArticleListPresenter owner;

    ShopArticleListTypeToken2(ArticleListPresenter owner) {
        this.owner = owner;
    }
}
