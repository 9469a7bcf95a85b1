/*
 * Requests one promotion article by id and parses the whole response body into a ShopArticle.
 */
package com.syrolia.o2o.request;

import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.model.ShopArticle;
import com.syrolia.o2o.util.JsonParser;

/**
 * 推广文章详情
 */
public class PromoteArticleDetailRequest extends ApiRequest {
    /**
     * Null until parseResponse runs.
     */
    public ShopArticle article;

    public PromoteArticleDetailRequest(long id) {
        addParam("id", id);
    }

    @Override
    protected String getPath() {
        return "/promote/article/detail";
    }

    @Override
    protected void parseResponse(String response) throws AppException {
        article = JsonParser.getInstance().parseClass(response, ShopArticle.class);
        // A null parse result becomes an empty ShopArticle, so after a parse callers never see
        // null.
        if (article == null) {
            article = new ShopArticle();
        }
    }
}
