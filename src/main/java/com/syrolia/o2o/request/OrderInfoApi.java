/*
 * Requests one page of ten orders of the session's shop for a status and type. It parses the
 * answer's "orders" into OrderInfo items and its "statistics" into the per-status counts. The shop
 * id is read from AppSession at construction, so an account must be logged in by then.
 */
package com.syrolia.o2o.request;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.model.OrderInfo;
import com.syrolia.o2o.model.OrderStatistics;
import com.syrolia.o2o.util.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表，按状态分页，附各状态的订单数
 */
public class OrderInfoApi extends ApiRequest {
	private List<OrderInfo> dataList;
	private OrderStatistics orderStatistics;

	public OrderInfoApi(int status, int page, int type) {
		addParam("shopId", AppSession.account.getShopId());
		addParam("status", status);
		addParam("type", type);
		addParam("page", page);
		// The page size is fixed at 10 whatever the caller passes.
		addParam("pageSize", 10);
	}

	@Override
	protected String getPath() {
		return "/shopApp/order/list";
	}

	@Override
	protected boolean requiresAuth() {
		return true;
	}

	@Override
	protected void parseResponse(String response) throws AppException {
		try {
			JSONObject object = new JSONObject(response);
			JsonParser parser = JsonParser.getInstance();
			// optString gives an empty string for a missing key, which goes to the parser instead
			// of throwing. The only JSONException here comes from reading the response as an
			// object.
			dataList = parser.parseType(object.optString("orders"), new OrderInfoListTypeToken(this));
			orderStatistics = parser.parseClass(object.optString("statistics"), OrderStatistics.class);
		} catch (JSONException e) {
			throw wrapException(e);
		}
	}

	public List<OrderInfo> getDataList() {
		return dataList;
	}

	public OrderStatistics getOrderStatistics() {
		return orderStatistics;
	}
}
