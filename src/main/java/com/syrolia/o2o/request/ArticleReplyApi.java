/*
 * Requests one page of ten replies to the article with the given id. After onComplete, replies
 * holds that page.
 */
package com.syrolia.o2o.request;

import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.model.ArticleReply;
import com.syrolia.o2o.util.JsonParser;

import java.util.List;

/**
 * 推广文章的评论，分页
 */
public class ArticleReplyApi extends ApiRequest {
    public List<ArticleReply> replies;

    public ArticleReplyApi(int page, long articleId) {
        // The article id is sent under the key "id".
        addParam("id", articleId);
        addParam("page", page);
        addParam("pageSize", 10);
    }

    @Override
    protected String getPath() {
        return "/promote/article/replies";
    }

    @Override
    protected void parseResponse(String response) throws AppException {
        replies = JsonParser.getInstance().parseType(response, new ArticleReplyListTypeToken(this));
    }
}
