/*
 * User name, phone number and verification code in public Serializable fields.
 */
package com.syrolia.o2o.model;

import java.io.Serializable;

/**
 * 
 *验证码消息
 * 
 */
public class SMSMessage implements Serializable {

	public String userName;
	public String phoneNumber;
	public String authCode;

}
