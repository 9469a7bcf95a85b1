/*
 * Gson type token for reading JSON into a List of ArticleReply, tied to an ArticleReplyApi.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.model.ArticleReply;

import java.util.List;

class ArticleReplyListTypeToken extends TypeToken<List<ArticleReply>> {

    final ArticleReplyApi owner;

    /**
     * The subclass fixes the generic type List<ArticleReply> so Gson can recover it at runtime.
     */
    ArticleReplyListTypeToken(ArticleReplyApi owner) {
        this.owner = owner;
    }
}
