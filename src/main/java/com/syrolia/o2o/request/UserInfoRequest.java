/*
 * Sends a member's user id with auth and parses the whole answer into an IMUserInfoVO kept in
 * user.
 */
package com.syrolia.o2o.request;

import com.easemob.chatuidemo.model.IMUserInfoVO;
import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.util.JsonParser;

/**
 * A member's profile as the shop sees it: name, remark name, group, phone, last login.
 */
public class UserInfoRequest extends ApiRequest {
	public IMUserInfoVO user;

	public UserInfoRequest(long userId) {
		addParam("userId", userId);
	}

	@Override
	protected boolean requiresAuth() {
		return true;
	}

	@Override
	protected String getPath() {
		return "shopApp/userInfo";
	}

	@Override
	protected void parseResponse(String data) throws AppException {
		user = JsonParser.getInstance().parseClass(data, IMUserInfoVO.class);
		// A null parse result becomes an AppException, so parseResponse never returns with user
		// left null.
		if (user == null) {
			throw new AppException("数据解析异常");
		}
	}
}
