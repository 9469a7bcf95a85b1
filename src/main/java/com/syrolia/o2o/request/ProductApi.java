/*
 * Requests page 1 of the session shop's products. It parses the answer's four arrays with Gson
 * into brands, types, sort items and products. Later pages come from ProductListApi with the same
 * status and commission filters.
 */
package com.syrolia.o2o.request;

import com.google.gson.Gson;
import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.model.Product;
import com.syrolia.o2o.model.ProductBrand;
import com.syrolia.o2o.model.ProductType;
import com.syrolia.o2o.model.SortItem;

import java.util.List;

import org.json.JSONObject;

/**
 * First page of the shop's products with its three summaries (brands, types, sort orders).
 * status: 0 on shelf, 1 off shelf; commission: 1 with a commission, 0 without; -1 for either.
 */
public class ProductApi extends ApiRequest {
	private List<ProductBrand> brands;
	private List<ProductType> types;
	private List<SortItem> sorts;
	private List<Product> dataList;

	public ProductApi(int status, int commission) {
		addParam("shopId", AppSession.account.getShopId());
		addParam("status", status);
		addParam("commission", commission);
		addParam("page", 1);
		// Shares ProductListApi.PAGE_SIZE so that its page 2 starts right after the products of
		// this first page.
		addParam("pageSize", ProductListApi.PAGE_SIZE);
	}

	@Override
	protected String getPath() {
		return "/shopApp/product/list";
	}

	@Override
	protected boolean requiresAuth() {
		return true;
	}

	@Override
	protected void parseResponse(String data) throws AppException {
		try {
			JSONObject object = new JSONObject(data);
			Gson gson = new Gson();
			// getString throws when any of the four keys is missing. The catch of Exception also
			// takes Gson's runtime syntax errors, so both become an AppException. Lists parsed
			// before the failure stay set.
			brands = gson.fromJson(object.getString("brands"), new ProductBrandListTypeToken(this).getType());
			types = gson.fromJson(object.getString("types"), new ProductTypeListTypeToken(this).getType());
			sorts = gson.fromJson(object.getString("sorts"), new SortItemListTypeToken(this).getType());
			dataList = gson.fromJson(object.getString("products"), new ProductListTypeToken(this).getType());
		} catch (Exception e) {
			throw wrapException(e);
		}
	}

	public List<ProductBrand> getBrands() {
		return brands;
	}

	public List<ProductType> getTypes() {
		return types;
	}

	public List<SortItem> getSorts() {
		return sorts;
	}

	public List<Product> getDataList() {
		return dataList;
	}
}
