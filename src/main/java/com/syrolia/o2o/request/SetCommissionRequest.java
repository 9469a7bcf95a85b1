/*
 * Authenticated request to the self-commission path. It sends the shop id of the current session
 * account, a commission type and the product list. AppSession.account must be set before
 * construction, because the constructor reads the shop id from it.
 */
package com.syrolia.o2o.request;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.model.Product;

import java.util.List;

public class SetCommissionRequest extends ApiRequest {

	@Override
	protected boolean requiresAuth() {
		return true;
	}

	public SetCommissionRequest(int type, List<Product> products) {
		addParam("shopId", AppSession.account.getShopId());
		addParam("type", type);
		addParam("products", products);
	}

	@Override
	protected String getPath() {
		return "/promote/setCommission/self";
	}

}
