/*
 * Requests one page of the session shop's products with the same status and commission filters as
 * ProductApi. It parses the whole answer as a product array with Gson.
 */
package com.syrolia.o2o.request;

import com.google.gson.Gson;
import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.model.Product;

import java.util.List;

/**
 * One page of the shop's products, filtered as in ProductApi.
 */
public class ProductListApi extends ApiRequest {
	/** Products per page; a shorter page is the last one. */
	public static final int PAGE_SIZE = 10;

	private List<Product> dataList;

	public ProductListApi(int status, int commission, int page) {
		addParam("shopId", AppSession.account.getShopId());
		addParam("status", status);
		addParam("commission", commission);
		addParam("page", page);
		// ProductApi loads page 1 with this same size, so page numbers here continue its list.
		addParam("pageSize", PAGE_SIZE);
	}

	@Override
	protected String getPath() {
		return "/shopApp/product/page";
	}

	@Override
	protected boolean requiresAuth() {
		return true;
	}

	@Override
	protected void parseResponse(String data) throws AppException {
		try {
			// The answer body itself is the array. Catching Exception also turns Gson's syntax
			// errors into an AppException.
			dataList = new Gson().fromJson(data, new ProductListType(this).getType());
		} catch (Exception e) {
			throw wrapException(e);
		}
	}

	public List<Product> getDataList() {
		return dataList;
	}
}
