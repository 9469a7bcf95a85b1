package com.syrolia.o2o.request;

public class UpdatePasswordRequest extends ApiRequest {


	/**
	 * 修改密码
	 *
	 * @param userName 用户名
	 * @param password 密码
	 * @param originalPassword 原密码
	 */
	public UpdatePasswordRequest(String userName, String password,String originalPassword) {

		// The new password is sent together with the original one, under these exact parameter
		// names.
		addParam("userName", userName);
		addParam("password", password);
		addParam("originalPassword", originalPassword);
	}

	@Override
	protected String getPath() {
		return "shopApp/updPassword";
	}

	/**
	 * The response body is never read, and nothing is stored from it.
	 */
	@Override
	protected void parseResponse(String response) {

	}


}
