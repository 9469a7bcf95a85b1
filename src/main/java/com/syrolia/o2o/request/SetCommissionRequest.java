package com.syrolia.o2o.request;

import com.syrolia.o2o.app.AppSession;
import com.syrolia.o2o.model.Product;

import java.util.List;

public class SetCommissionRequest extends BaseRequest {

	/**
	 * This request is sent only with authentication.
	 */
	@Override
	protected boolean isAuthRequired() {
		return true;
	}

	public SetCommissionRequest(int type, List<Product> products) {
		// The shop id comes from the session when the request is built, not when it is sent.
		addParam("shopId", AppSession.instance.getShopId());
		addParam("type", type);
		addParam("products", products);
	}

	@Override
	protected String getUrl() {
		return "/promote/setCommission/self";
	}

}
