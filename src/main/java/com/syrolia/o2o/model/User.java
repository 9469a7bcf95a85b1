/*
 * Serializable account record holding shop and user ids, a role type and role id, login and
 * display names, a password and a token, with a toString that prints all of them.
 */
package com.syrolia.o2o.model;

import java.io.Serializable;

public class User implements Serializable {

	/**
	 * Pinned, so Java serialization does not compute the id from the shape of the class, which
	 * would otherwise change whenever members change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 用户所属店铺id
	 */
	private long shopId;
	/**
	 * 用户id
	 */
	private long userId;
	/**
	 * 角色
	 * 店员角色字段为1，
	 * 店长角色字段为2或3，3是开启权限管理
	 * 系统管理员为5，9是开启权限管理
	 */
	private int roleType;
	private long roleId;
	/**
	 * 用户密码
	 */
	private String password;
	/**
	 * 用户昵称
	 */
	private String userName;
	private String token;
	
	/**
	 * 登陆名
	 */
	private String loginUserName;
	

	public String getLoginUserName() {
		return loginUserName;
	}

	public void setLoginUserName(String loginUserName) {
		this.loginUserName = loginUserName;
	}

	public long getShopId() {
		return shopId;
	}

	public long getUserId() {
		return userId;
	}

	public String getPassword() {
		return password;
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}

	public void setShopId(long shopId) {
		this.shopId = shopId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setToken(String token) {
		this.token = token;
	}


	/**
	 * Returns the raw int. Nothing here ties it to the values listed on the field, so callers must
	 * handle any other number themselves.
	 */
	public int getRoleType() {
		return roleType;
	}

	public void setRoleType(int roleType) {
		this.roleType = roleType;
	}

	public long getRoleId() {
		return roleId;
	}

	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}

	/**
	 * Prints all eight fields and quotes the four string ones; a null string appears as the text
	 * null.
	 */
	@Override
	public String toString() {
		return "User{" +
				"shopId=" + shopId +
				", userId=" + userId +
				", roleType=" + roleType +
				", roleId=" + roleId +
				", password='" + password + '\'' +
				", userName='" + userName + '\'' +
				", token='" + token + '\'' +
				", loginUserName='" + loginUserName + '\'' +
				'}';
	}
}
