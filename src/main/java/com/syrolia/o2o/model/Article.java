/*
 * Article listing data held as a plain bean, read and written through getter/setter pairs that
 * store values unchanged with no checks.
 */
package com.syrolia.o2o.model;

public class Article {

    private long id;
    /**
     * Title and image path start as empty strings, so a freshly built article returns "" rather
     * than null until they are set.
     */
    private String title = "";
    private String headUrl = "";
    private long publishTime;
    private int replyAmount;// 回复文章的回复数
    private long updateTime;


    public String getHeadUrl() {
        return headUrl;
    }

    public long getId() {
        return id;
    }

    public int getReplyAmount() {
        return replyAmount;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReplyAmount(int replyAmount) {
        this.replyAmount = replyAmount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
