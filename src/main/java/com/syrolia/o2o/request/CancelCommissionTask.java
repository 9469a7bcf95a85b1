/*
 * Sends an authenticated cancel-commission request carrying the current account's shop id and the
 * ids of the given products, in list order, as one array.
 */
package com.syrolia.o2o.request;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.model.Product;

import java.util.List;

public class CancelCommissionTask extends ApiRequest {

	public CancelCommissionTask(List<Product> products) {
		int n = products.size();
		long[] arr = new long[n];
		for (int i = 0; i < n; ++i)
			arr[i] = products.get(i).getId();

		addParam("shopId", AppSession.account.getShopId());
		addParam("productId", arr);
	}

	@Override
	protected String getPath() {
		return "/cancel/commission";
	}

	@Override
	protected boolean requiresAuth() {
		return true;
	}
}
