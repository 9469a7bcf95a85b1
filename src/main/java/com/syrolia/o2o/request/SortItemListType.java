/*
 * Gson type token for List<SortItem>, keeping the ProductApi passed to its constructor.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.model.SortItem;

import java.util.List;

@SuppressWarnings("serial")
class SortItemListType extends TypeToken<List<SortItem>> {

	final ProductApi outer;

	SortItemListType(ProductApi outer) {
		this.outer = outer;
	}

}
