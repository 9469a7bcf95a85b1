/*
 * A plain holder for an id, two strings that start empty rather than null, and a float price;
 * equality rests on the id alone.
 */
package com.syrolia.o2o.model;

public class Skus{

	private long id;
	private String paramComNames="";
	private String paramComValues="";
	private float price;

	@Override
	public boolean equals(Object o) {
		// Two instances with the same id are equal even when their strings or price differ. The
		// argument is cast straight to this class, so it must be a non-null instance of it.
		return ((Skus) o).id == this.id;
	}

	public long getId() {
		return id;
	}

	public String getParamComNames() {
		return paramComNames;
	}

	public String getParamComValues() {
		return paramComValues;
	}

	public float getPrice() {
		return price;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setParamComNames(String paramComNames) {
		this.paramComNames = paramComNames;
	}

	public void setParamComValues(String paramComValues) {
		this.paramComValues = paramComValues;
	}

	public void setPrice(float price) {
		this.price = price;
	}
}
