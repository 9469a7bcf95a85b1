package com.syrolia.o2o.model;

/**
 * A sort order offered for the product list.
 */
public class SortItem {
	private long id;
	private String name;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
