/*
 * Gson type token for List<ProductBrand>, keeping the ProductApi passed to its constructor.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.model.ProductBrand;

import java.util.List;

@SuppressWarnings("serial")
class ProductBrandListType extends TypeToken<List<ProductBrand>> {

	final ProductApi outer;

	ProductBrandListType(ProductApi outer) {
		this.outer = outer;
	}

}
