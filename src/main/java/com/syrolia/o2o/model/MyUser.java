/*
 * Shop user record whose fields have getters only and are never assigned in this class. time is a
 * plain int whose meaning this class does not define.
 */
package com.syrolia.o2o.model;

/**
 * A shop user: account number, status, time, and the phone's brand, model and IMEI.
 */
public class MyUser {
	private String number;
	private int status;
	private int time;
	private String brand;
	private String pattern;// 机型
	private String imei;

	public String getNumber() {
		return number;
	}

	public int getStatus() {
		return status;
	}

	public int getTime() {
		return time;
	}

	public String getBrand() {
		return brand;
	}

	public String getPattern() {
		return pattern;
	}

	public String getImei() {
		return imei;
	}
}
