/*
 * Requests one page of ten articles of the given type from /article/list. After onComplete,
 * articles holds the parsed page.
 */
package com.syrolia.o2o.request;

import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.model.ShopArticle;
import com.syrolia.o2o.util.JsonParser;

import java.util.List;

/**
 * 文章列表，分页。type: 1 最热, 2 最新 (推广文章), 3 行业资讯, 4 培训
 */
public class ArticleListRequest extends ApiRequest {
    /**
     * Null until a reply parses; it is then assigned whatever JsonParser returns.
     */
    public List<ShopArticle> articles;

    public ArticleListRequest(int page, int type) {
        addParam("type", type);
        addParam("page", page);
        addParam("pageSize", 10);
    }

    @Override
    protected String getPath() {
        return "/article/list";
    }

    @Override
    protected void parseResponse(String response) throws AppException {
        articles = JsonParser.getInstance().parseType(response, new ShopArticleType(this));
    }
}
