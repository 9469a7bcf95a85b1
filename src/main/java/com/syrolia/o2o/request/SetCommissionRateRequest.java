/*
 * Sets one commission rate for a list of products in the session's shop, sending their ids as an
 * array.
 */
package com.syrolia.o2o.request;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.model.Product;

import java.util.List;

/**
 * 设置佣金比例
 * <p/>
 */
public class SetCommissionRateRequest extends ApiRequest {

	/**
	 * ids must not be null; the rate is passed on as the given string.
	 */
	public SetCommissionRateRequest(List<Product> ids, String rate, int type) {
		addParam("shopId", AppSession.account.getShopId());
		int count = ids.size();
		long[] productIds = new long[count];
		// Copies each product's id in list order, so three products give a long array of length 3;
		// an empty list sends an empty array.
		for (int i = 0; i < count; i++) {
			productIds[i] = ids.get(i).getId();
		}
		addParam("products", productIds);
		addParam("rate", rate);
		addParam("type", type);
	}

	@Override
	protected String getPath() {
		return "/promote/setCommission/rate";
	}

	@Override
	protected boolean requiresAuth() {
		return true;
	}
}
