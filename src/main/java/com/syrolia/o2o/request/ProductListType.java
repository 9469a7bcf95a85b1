/*
 * Gson type token for List<Product>, keeping the ProductListApi passed to its constructor.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.model.Product;

import java.util.List;

@SuppressWarnings("serial")
class ProductListType extends TypeToken<List<Product>> {

	final ProductListApi outer;

	ProductListType(ProductListApi outer) {
		this.outer = outer;
	}

}
