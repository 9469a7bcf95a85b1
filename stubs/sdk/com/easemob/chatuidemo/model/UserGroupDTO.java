/*
 * Stand-in for the chat demo's contact: one member of a contact group as the group JSON gives it,
 * plus the group and row it was found at (positionI, positionJ).
 */
package com.easemob.chatuidemo.model;

public class UserGroupDTO {
    private long userId;
    private String name;
    private String remarkName;
    private String thumHeadUrl;
    private String phoneImei;
    private Long lastLoginTime;
    private int positionI;
    private int positionJ;

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    /** Never null: "" when there is no remark name. */
    public String getRemarkName() {
        return remarkName == null ? "" : remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getThumHeadUrl() {
        return thumHeadUrl;
    }

    public String getPhoneImei() {
        return phoneImei;
    }

    public Long getLastLoginTime() {
        return lastLoginTime;
    }

    public int getPositionI() {
        return positionI;
    }

    public void setPositionI(int positionI) {
        this.positionI = positionI;
    }

    public int getPositionJ() {
        return positionJ;
    }

    public void setPositionJ(int positionJ) {
        this.positionJ = positionJ;
    }
}
