/*
 * Gson type token for reading JSON into a List of ShopArticle, made by ArticleListRequest.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.model.ShopArticle;

import java.util.List;

class ShopArticleListTypeToken extends TypeToken<List<ShopArticle>> {
    final ArticleListRequest owner;

    /**
     * The subclass keeps the List<ShopArticle> type argument so Gson can read it at runtime.
     */
    ShopArticleListTypeToken(ArticleListRequest owner) {
        this.owner = owner;
    }
}
