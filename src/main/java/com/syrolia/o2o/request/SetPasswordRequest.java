/*
 * Sets a user's password, sending the name, the new password under "paw" and a code.
 */
package com.syrolia.o2o.request;

/**
 * 设置密码
 * <p/>
 */
public class SetPasswordRequest extends ApiRequest  {

	public SetPasswordRequest(String userName, String password, String code) {
		addParam("userName", userName);
		addParam("paw", password);
		addParam("code", code);
	}
	@Override
	protected String getPath() {
		return "shopApp/setPassword";
	}

	/**
	 * The response body is ignored; this request yields no data.
	 */
	@Override
	protected void parseResponse(String response) {
	}
}
