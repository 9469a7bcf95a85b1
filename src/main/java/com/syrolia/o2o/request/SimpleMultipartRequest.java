/*
 * Takes a file map and a parameter map at construction and hands them back unchanged from getFiles
 * and getMultipartParams. The method, URL, listeners and cache key go straight to
 * MultipartRequest.
 */
package com.syrolia.o2o.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.io.File;
import java.util.Map;

final class SimpleMultipartRequest extends MultipartRequest {

	/**
	 * These raw maps are returned unchecked. files must map String keys to File values.
	 */
	final Map files;
	/**
	 * params must map String keys to values, matching the Map<String, Object> that
	 * getMultipartParams returns.
	 */
	final Map params;

	SimpleMultipartRequest(int method, String url, Listener<String> listener,
			ErrorListener errorListener, String cacheKey, Map files, Map params) {
		super(method, url, listener, errorListener, cacheKey);
		this.files = files;
		this.params = params;
	}

	@Override
	public Map<String, File> getFiles() {
		return files;
	}

	@Override
	public Map<String, Object> getMultipartParams() {
		return params;
	}

}
