package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.model.Product;

import java.util.List;

/**
 * Subclassing fixes List<Product> in the generic superclass, so Gson can read the element type at
 * runtime.
 */
class ProductListTypeToken2 extends TypeToken<List<Product>> {
	
	final ProductListApi owner;
	
	ProductListTypeToken2(ProductListApi owner) {
		this.owner = owner;
	}
}
