/*
 * Gson type token for reading JSON into a List of ProductType, tied to a ProductApi.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.model.ProductType;

import java.util.List;

class ProductTypeListTypeToken extends TypeToken<List<ProductType>> {
	
	final ProductApi owner;
	
	/**
	 * The subclass keeps the List<ProductType> type argument so Gson can read it at runtime.
	 */
	ProductTypeListTypeToken(ProductApi owner) {
		this.owner = owner;
	}
}
