/*
 * Groups three integer click counters, one each for articles, products and shops, read and written
 * through plain getters and setters. Each counter starts at zero.
 */
package com.syrolia.o2o.model;

/**
 * 推广点击
 */
public class SpreadClicks {
    private int articleClick;
    private int productClick;
    private int shopClick;

    public int getArticleClick() {
        return articleClick;
    }

    public int getProductClick() {
        return productClick;
    }

    public int getShopClick() {
        return shopClick;
    }

    public void setArticleClick(int articleClick) {
        this.articleClick = articleClick;
    }

    public void setProductClick(int productClick) {
        this.productClick = productClick;
    }

    public void setShopClick(int shopClick) {
        this.shopClick = shopClick;
    }
}
