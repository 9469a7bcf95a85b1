/*
 * One spec attribute of a product, with its id, display name and array of possible values.
 */
package com.syrolia.o2o.model;

/**
 * 整个商品的规格属性集合
 * 
 */
public class ProductSKUParam {
	private int id;
	private String displayName;
	private ProductSKUValue[] productSKUValue;

	public String getDisplayName() {
		return displayName;
	}

	public int getId() {
		return id;
	}

	public ProductSKUValue[] getProductSKUValue() {
		return productSKUValue;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Stores the caller's array by reference, so later changes to that array show through the
	 * getter; until this is called, the getter returns null.
	 */
	public void setProductSKUValue(ProductSKUValue[] productSKUValue) {
		this.productSKUValue = productSKUValue;
	}
	@Override
	public boolean equals(Object o) {
		if (o instanceof ProductSKUParam) {
			return ((ProductSKUParam) o).id == this.id;
		} else {
			return false;
		}
	}
	

}
