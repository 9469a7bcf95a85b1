/*
 * Serializable with a fixed serialVersionUID, so instances can be written into a Bundle or Intent.
 */
package com.syrolia.o2o.model;

import java.io.Serializable;

/**
 * One person's promotion income for a month. jobId is null for people without a post.
 */
public class UserSpread implements Serializable {
	private static final long serialVersionUID = 1L;

	private int userId;
	/**
	 * Boxed so that a person without a post keeps null. setJobId takes an int, so a value set
	 * through it is never null.
	 */
	private Integer jobId;
	private String job;// 职务
	private String name;
	private String nickname;
	private String userName;
	private float income;

	public int getUserId() {
		return userId;
	}

	public Integer getJobId() {
		return jobId;
	}

	public String getJob() {
		return job;
	}

	public String getName() {
		return name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUserName() {
		return userName;
	}

	public float getIncome() {
		return income;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}
}
