/*
 * Carries eight string values, most of them paired as a display name beside a stored value. Each
 * starts as an empty string, so every getter returns "" rather than null until its setter is
 * called.
 */
package com.syrolia.o2o.model;

import java.io.Serializable;

/**
 * 推广收益配置
 */
public class SpreadBenifit implements Serializable {
	private String type ="";//根据type判断是数量奖励还是产品奖励
	private String name= "";//名称
	private String amountName ="";//数量 显示的view
	private String amount ="";//数量 实际值
	private String targetName = "";
	private String target = "";//target包括了前缀 view自己不要
	private String brokerageName = "";
	private String brokerage ="";

	public String getAmount() {
		return amount;
	}

	public String getAmountName() {
		return amountName;
	}

	public String getBrokerage() {
		return brokerage;
	}

	public String getBrokerageName() {
		return brokerageName;
	}

	public String getName() {
		return name;
	}

	public String getTarget() {
		return target;
	}

	public String getTargetName() {
		return targetName;
	}

	public String getType() {
		return type;
	}

	/**
	 * Setters keep whatever reference they are given, so passing null replaces the empty default
	 * with null. No value is parsed or validated here, so numeric-looking entries such as the
	 * amount stay plain text.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAmountName(String amountName) {
		this.amountName = amountName;
	}

	public void setBrokerage(String brokerage) {
		this.brokerage = brokerage;
	}

	public void setBrokerageName(String brokerageName) {
		this.brokerageName = brokerageName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public void setType(String type) {
		this.type = type;
	}
}
