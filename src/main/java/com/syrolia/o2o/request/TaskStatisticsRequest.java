/*
 * Sends a month string as the "date" parameter with auth and parses the whole answer as a list of
 * TaskInfo.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.model.TaskInfo;
import com.syrolia.o2o.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A month's task statistics of the logged-in user: each target of the month with its progress.
 */
public class TaskStatisticsRequest extends ApiRequest {
	private List<TaskInfo> statistics = new ArrayList<TaskInfo>();

	/**
	 * @param month the month as "year-month" without zero padding, e.g. "2024-3"
	 */
	public TaskStatisticsRequest(String month) {
		addParam("date", month);
	}

	@Override
	protected String getPath() {
		return "shopApp/task/statistics";
	}

	@Override
	protected boolean requiresAuth() {
		return true;
	}

	@Override
	protected void parseResponse(String response) throws AppException {
		List<TaskInfo> list = JsonParser.getInstance().parseType(response, new TypeToken<List<TaskInfo>>() {
		});
		// When isEmpty(list) holds, the field keeps its earlier value, which is an empty list
		// before any tasks have been parsed.
		if (!isEmpty(list)) {
			statistics = list;
		}
	}

	/**
	 * Empty until a response with tasks has been parsed.
	 */
	public List<TaskInfo> getStatistics() {
		return statistics;
	}
}
