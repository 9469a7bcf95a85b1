/*
 * Fetches a shop's business summary for a year and month and parses the whole body into a
 * ShopOperation, read with getOperation.
 */
package com.syrolia.o2o.request;

import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.model.ShopOperation;
import com.syrolia.o2o.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营业概况分析
 */
public class ShopGeneralRequest extends ApiRequest {
	/**
	 * Stays null until parseResponse runs.
	 */
	private ShopOperation operation;

	public ShopGeneralRequest(int year, int month, long shopId) {
		addParam("year", year);
		addParam("month", month);
		addParam("shopId", shopId);
	}

	@Override
	protected String getPath() {
		return "shopApp/shopGeneral";
	}

	@Override
	protected void parseResponse(String response) throws AppException {
		try {
			// Building a JSONObject throws JSONException when the body is not a JSON object, so
			// such a body fails here rather than reaching Gson.
			JSONObject object = new JSONObject(response);
			operation = JsonParser.getInstance().parseClass(response, ShopOperation.class);
		} catch (JSONException e) {
			// The JSON error is rethrown as AppException through wrapException.
			throw wrapException(e);
		}
	}

	@Override
	protected boolean requiresAuth() {
		return true;
	}

	/**
	 * Returns whatever the parser produced, which may be null.
	 */
	public ShopOperation getOperation() {
		return operation;
	}

}
