/*
 * Builds the API call to "/promote/callbackConfirm" for a target id and type, adding the session's
 * user and shop.
 */
package com.syrolia.o2o.request;

import com.syrolia.o2o.account.AppSession;

/**
 * 确认回调
 * <p/>
 */
public class CallbackConfirmRequest extends ApiRequest {

	public CallbackConfirmRequest(long targetId, int type) {
		// AppSession.account must already be set when this constructor runs.
		addParam("userId", AppSession.account.getUserId());
		addParam("shopId", AppSession.account.getShopId());
		addParam("targetId", targetId);
		addParam("type", type);
	}

	@Override
	protected String getPath() {
		return "/promote/callbackConfirm";
	}
}
