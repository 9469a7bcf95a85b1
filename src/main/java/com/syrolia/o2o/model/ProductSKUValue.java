/*
 * A spec attribute value held as a plain bean.
 */
package com.syrolia.o2o.model;

/**
 * 规格属性
 * 
 */
public class ProductSKUValue {

	private int id;
	private String paramValue;
	private String displyName;
	/**
	 * Starts at 3 rather than 0 when the setter is never called.
	 */
	private int type = 3;

	@Override
	public boolean equals(Object o) {
		if (o instanceof ProductSKUValue) {
			// Only ids are compared, so two values with different names but the same id count as
			// equal in list lookups.
			return ((ProductSKUValue) o).id == this.id;
		} else {
			return false;
		}
	}

	public String getDisplyName() {
		return displyName;
	}

	public int getId() {
		return id;
	}

	public String getParamValue() {
		return paramValue;
	}

	public int getType() {
		return type;
	}

	public void setDisplyName(String displyName) {
		this.displyName = displyName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	public void setType(int type) {
		this.type = type;
	}

}
