/*
 * Holds two integer registration counters, one for articles and one for products, both zero until
 * set.
 */
package com.syrolia.o2o.model;

/**
 * 推广注册数目
 */
public class SpreadRegCount {
    private int articleReg;
    private int productReg;

    public int getArticleReg() {
        return articleReg;
    }

    public int getProductReg() {
        return productReg;
    }

    public void setArticleReg(int articleReg) {
        this.articleReg = articleReg;
    }

    public void setProductReg(int productReg) {
        this.productReg = productReg;
    }
}
