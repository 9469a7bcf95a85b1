/*
 * Abstract base that adds an id, a nickname defaulting to "", and creation and update stamps with
 * their ids to MyCirCleObject. The fields are primitives, but most accessors use boxed types.
 */
package com.syrolia.o2o.model;

abstract public class VariousBean extends MyCirCleObject {
	private long id;
	private String nickname="";
	private long createTime;
	private int  createrId;
	private long updateTime;
	private int updateId;
	public Long getCreateTime() {
		return createTime;
	}

	public Integer getCreaterId() {
		return createrId;
	}

	public Long getId() {
		return id;
	}
	public String getNickName() {
		return nickname;
	}

	public Integer getUpdateId() {
		return updateId;
	}

	public Long getUpdateTime() {
		return updateTime;
	}
	/**
	 * Takes a Long but stores a primitive, so a null argument throws NullPointerException on
	 * unboxing. The same holds for the other boxed setters.
	 */
	public void setCreateTime(Long time) {
		this.createTime = time;
	}
	public void setCreaterId(Integer createrId) {
		this.createrId = createrId;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setNikeName(String nickName) {
		this.nickname = nickName;
	}
	public void setUpdateId(Integer updateId) {
		this.updateId = updateId;
	}
	public void setUpdateTime(Long updateTime) {
		this.updateTime=updateTime;
	}

}
