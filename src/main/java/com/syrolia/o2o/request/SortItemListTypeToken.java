/*
 * Gson type token for reading JSON into a List of SortItem, tied to a ProductApi.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.model.SortItem;

import java.util.List;

class SortItemListTypeToken extends TypeToken<List<SortItem>> {
	
	final ProductApi owner;
	
	/**
	 * The subclass keeps the List<SortItem> type argument so Gson can read it at runtime.
	 */
	SortItemListTypeToken(ProductApi owner) {
		this.owner = owner;
	}
}
