/*
 * Stand-in for the chat demo's user profile: the logged-in user's info (with the password kept
 * for the next login) and any member's profile (an article replier, a contact's detail with its
 * kind and group).
 */
package com.easemob.chatuidemo.model;

public class IMUserInfoVO {
    private long id;
    /** The member's kind (2: a shop member, who can be moved or blacklisted). */
    private int type;
    /** The name shown in the contact groups. */
    private String name;
    private String userName;
    private String password;
    private String nickname;
    private int gender;
    private String birthday;
    private String mobilePhone;
    private String address;
    private Long loginTime;
    private String remarkName;
    private long groupId;
    private String groupName;
    private String thumHeadUrl;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    /** 1 is male. */
    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getAddress() {
        return address;
    }

    public Long getLoginTime() {
        return loginTime;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getThumHeadUrl() {
        return thumHeadUrl;
    }
}
