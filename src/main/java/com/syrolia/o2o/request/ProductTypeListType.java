/*
 * Gson type token for List<ProductType>, keeping the ProductApi passed to its constructor.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.model.ProductType;

import java.util.List;

@SuppressWarnings("serial")
class ProductTypeListType extends TypeToken<List<ProductType>> {

	final ProductApi outer;

	ProductTypeListType(ProductApi outer) {
		this.outer = outer;
	}

}
