package com.syrolia.o2o.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.application.AppException;

public class JsonParser {
	private static JsonParser instance;
	private static Gson gson;

	private JsonParser() {

	}

	/**
	 * gson is created together with the instance, and the constructor is private, so parsing
	 * always goes through an instance from here.
	 */
	public static JsonParser getInstance() {
		if (null == instance) {
			instance = new JsonParser();
			gson = new Gson();
		}

		return instance;
	}

	/**
	 * 解析json串，获取指定类型的结果数据<br/>
	 * 这个方法用于解析json中包含有泛型类型的数据
	 *
	 * @param json      物理json串
	 * @param typeToken 实际类型生成的TypeToken类
	 * @param <T>       返回值需要转换成的数据类型
	 * @return 具体的数据源对象，json为空时返回null
	 * @throws AppException 解析异常
	 */
	public <T> T parseType(String json, TypeToken<T> typeToken) throws AppException {
		T result = null;
		// Blank input returns null before Gson runs; parseClass has no such check.
		if (FormatUtils.isBlank(json)) {
			return result;
		}
		try {

			result = gson.fromJson(json, typeToken.getType());

		} catch (Exception e) {
			AppLog.logDebug("errorInfo", "-->" + e.toString());
			throw new AppException("数据解析异常", e);
		}

		return result;
	}

	/**
	 * 解析json串，获取指定类型的结果数据<br/>
	 * 这个方法用于解析json中不包含泛型的普通数据类型
	 *
	 * @param json       物理json串
	 * @param modelClass 待生成的实际类型的class
	 * @param <T>        结果数据类型
	 * @return 具体的数据源对象
	 * @throws AppException 解析异常
	 */
	public <T> T parseClass(String json, Class<T> modelClass) throws AppException {
		T result = null;
		try {

			result = gson.fromJson(json, modelClass);

		} catch (Exception e) {
			AppLog.logDebug("errorInfo", "-->" + e.toString());
			throw new AppException("数据解析异常", e);
		}

		return result;
	}

}
