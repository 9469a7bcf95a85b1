/*
 * Asks the server to send a security code for a type, user name and mobile number, and keeps the
 * returned "authCode".
 */
package com.syrolia.o2o.request;

import com.syrolia.o2o.application.AppException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送验证码请求
 * <p/>
 */
public class SecurityCodeRequest extends ApiRequest {

	 public String authCode;
	
	 public SecurityCodeRequest(int type, String userName,String mobile) {
		addParam("type", type);
		addParam("userName", userName); 
		addParam("mobile", mobile);
	}
	 
	@Override
	protected String getPath() {
		return "shopApp/get_security_code";
	}

	@Override
	protected void parseResponse(String response) throws AppException {
		try {
			JSONObject object = new JSONObject(response);
			// A missing "authCode" key throws JSONException, as a body that is not JSON does.
			authCode = object.getString("authCode");
		} catch (JSONException e) {
			// The JSONException itself is not kept; callers get only this fixed message.
			throw new AppException("数据解析异常");
		}
	}
}
