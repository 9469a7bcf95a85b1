/*
 * Holds twelve independent integer counters in one serializable object, each read and written only
 * through its own getter and setter pair. Nothing derives one count from another or checks a
 * value. Whoever fills the object decides what each number means and must set every count it
 * needs, because unset fields stay at zero.
 */
package com.syrolia.o2o.model;

import java.io.Serializable;

/**
 * Serializable, so the whole set of counters can be passed or stored as one value. Every field is
 * a primitive int, so a fresh instance reads zero everywhere.
 */
public class ShopRemind implements Serializable{

    private int alreadyDelivery; //待发货已付款订单---订单管理待发货
    private int brokerage;//未分成订单---补报分——订单管理
    private int feedback;//未回复留言数目 ----会员留言
    private int memberMessage;//会员消息提醒----会员管理
    private int news;//会员消息提醒-----资讯管理
    private int notBrokerage;//已收货待结算订单---- 补报分
    private int notShelves;//未上架数目 ----商品管理
    private int pendingDelivery;//待发货预约已付款订单----预约管理待发货
    private int pendingOrder;//待付款订单---订单管理
    private int pendingReserve;//待付款预约已付款订单---预约管理待付款
    private int recommend;//会员消息提醒---会员推荐
    private int shelves;//已上架数目   商品管理

    /**
     * Getters return the stored count unchanged, so a count of zero cannot be told apart from a
     * count that was never set.
     */
    public int getAlreadyDelivery() {
        return alreadyDelivery;
    }

    public int getBrokerage() {
        return brokerage;
    }

    public int getFeedback() {
        return feedback;
    }

    public int getMemberMessage() {
        return memberMessage;
    }

    public int getNews() {
        return news;
    }

    public int getNotBrokerage() {
        return notBrokerage;
    }

    public int getNotShelves() {
        return notShelves;
    }

    public int getPendingDelivery() {
        return pendingDelivery;
    }

    public int getPendingOrder() {
        return pendingOrder;
    }

    public int getPendingReserve() {
        return pendingReserve;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getShelves() {
        return shelves;
    }

    /**
     * Setters store the value exactly as given, with no lower bound, so a negative count is kept
     * as is.
     */
    public void setAlreadyDelivery(int alreadyDelivery) {
        this.alreadyDelivery = alreadyDelivery;
    }

    public void setBrokerage(int brokerage) {
        this.brokerage = brokerage;
    }

    public void setFeedback(int feedback) {
        this.feedback = feedback;
    }

    public void setMemberMessage(int memberMessage) {
        this.memberMessage = memberMessage;
    }

    public void setNews(int news) {
        this.news = news;
    }

    public void setNotBrokerage(int notBrokerage) {
        this.notBrokerage = notBrokerage;
    }

    public void setNotShelves(int notShelves) {
        this.notShelves = notShelves;
    }

    public void setPendingDelivery(int pendingDelivery) {
        this.pendingDelivery = pendingDelivery;
    }

    public void setPendingOrder(int pendingOrder) {
        this.pendingOrder = pendingOrder;
    }

    public void setPendingReserve(int pendingReserve) {
        this.pendingReserve = pendingReserve;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setShelves(int shelves) {
        this.shelves = shelves;
    }
}
