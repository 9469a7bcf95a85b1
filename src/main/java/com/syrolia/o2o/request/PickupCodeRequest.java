/*
 * Sends the session shop's id, an order number and its pickup code to the pickup path with auth.
 * It overrides no parsing, so callers only learn success or failure.
 */
package com.syrolia.o2o.request;

import com.syrolia.o2o.account.AppSession;

/**
 * 取货码验证：验证通过的订单变为已发货
 */
public class PickupCodeRequest extends ApiRequest {

	public PickupCodeRequest(String orderNo, String code) {
		addParam("shopId", AppSession.account.getShopId());
		addParam("orderNo", orderNo);
		addParam("code", code);
	}

	@Override
	protected String getPath() {
		return "/shopApp/order/pickup";
	}

	@Override
	protected boolean requiresAuth() {
		return true;
	}
}
