package com.syrolia.o2o.model;

/**
 * A product brand, offered as a filter of the product list.
 */
public class ProductBrand {
	private long id;
	private String name;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
