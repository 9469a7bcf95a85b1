/*
 * Gson type token for reading JSON into a List of ProductBrand, tied to a ProductApi.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.model.ProductBrand;

import java.util.List;

class ProductBrandListTypeToken extends TypeToken<List<ProductBrand>> {
	
	final ProductApi owner;
	
	/**
	 * The subclass keeps the List<ProductBrand> type argument so Gson can read it at runtime.
	 */
	ProductBrandListTypeToken(ProductApi owner) {
		this.owner = owner;
	}
}
