/*
 * Sends the user name and password to the login path without overriding requiresAuth. On success
 * it parses the answer's "user" into a User and puts the answer's "token" on it.
 */
package com.syrolia.o2o.request;

import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.model.User;
import com.syrolia.o2o.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录: the server checks the password and answers the user with its token.
 */
public class LoginRequest extends ApiRequest {

	public User user;

	public LoginRequest(String userName, String password) {
		addParam("userName", userName);
		addParam("password", password);
	}

	@Override
	protected String getPath() {
		return "shopApp/login";
	}

	@Override
	protected void parseResponse(String response) throws AppException {
		try {
			JSONObject object = new JSONObject(response);
			user = JsonParser.getInstance().parseClass(object.getString("user"), User.class);
			// getString throws when "token" is missing, so such an answer fails as an AppException
			// rather than leaving a User without a token.
			user.setToken(object.getString("token"));
		} catch (JSONException e) {
			throw wrapException(e);
		}
	}
}
