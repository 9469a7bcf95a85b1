/*
 * Gson type token for a List of ShopArticle, letting ArticleListRequest parse article arrays; the
 * owner reference is only stored.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.model.ShopArticle;

import java.util.List;

class ShopArticleType extends TypeToken<List<ShopArticle>> {
    final ArticleListRequest owner;

    ShopArticleType(ArticleListRequest owner)
    {
        super();
        this.owner = owner;
    }
}
