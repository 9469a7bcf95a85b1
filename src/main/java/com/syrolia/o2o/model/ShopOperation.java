/*
 * Shop operating figures held as twelve int counters, such as visitors, browses, sales and
 * turnover. The class is a Serializable bean, so instances can pass through Java serialization.
 * Each setter stores its value unchanged, with no checks on range or sign.
 */
package com.syrolia.o2o.model;

import java.io.Serializable;

public class ShopOperation implements Serializable {
    /**
     * All counters are primitive ints, so none can be null, and a figure that is never set reads
     * as 0.
     */
    private int activeUser;
    private int browse;
    private int collect;
    private int dealNumber;
    private int install;
    private int newPosts;
    private int register;
    private int sales;
    /**
     * The amounts are ints, so any figure is limited to the int range, up to 2,147,483,647, and
     * has no fractional part.
     */
    private int salesAmount;
    private int sixReturning;
    private int turnover;
    private int visitors;

    public int getActiveUser() {
        return activeUser;
    }

    public int getBrowse() {
        return browse;
    }

    public int getCollect() {
        return collect;
    }

    public int getDealNumber() {
        return dealNumber;
    }

    public int getInstall() {
        return install;
    }

    public int getNewPosts() {
        return newPosts;
    }

    public int getRegister() {
        return register;
    }

    public int getSales() {
        return sales;
    }

    public int getSalesAmount() {
        return salesAmount;
    }

    public int getSixReturning() {
        return sixReturning;
    }

    public int getTurnover() {
        return turnover;
    }

    public int getVisitors() {
        return visitors;
    }

    public void setActiveUser(int activeUser) {
        this.activeUser = activeUser;
    }

    public void setBrowse(int browse) {
        this.browse = browse;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setDealNumber(int dealNumber) {
        this.dealNumber = dealNumber;
    }

    public void setInstall(int install) {
        this.install = install;
    }

    public void setNewPosts(int newPosts) {
        this.newPosts = newPosts;
    }

    public void setRegister(int register) {
        this.register = register;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSalesAmount(int salesAmount) {
        this.salesAmount = salesAmount;
    }

    public void setSixReturning(int sixReturning) {
        this.sixReturning = sixReturning;
    }

    public void setTurnover(int turnover) {
        this.turnover = turnover;
    }

    /**
     * The parameter is named guest, but it is stored into visitors, the field that getVisitors
     * returns.
     */
    public void setVisitors(int guest) {
        this.visitors = guest;
    }

}
