/*
 * Product entry of a BuyItem. Every field is read-only except pcs, which setPcs can change after
 * the object is built.
 */
package com.syrolia.o2o.model;

/**
 * A product inside an order line, with the count bought.
 */
public class NewProduct {
	private String name;
	private String headUrl;
	private float price;
	private int pcs;

	public String getName() {
		return name;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public float getPrice() {
		return price;
	}

	public int getPcs() {
		return pcs;
	}

	public void setPcs(int pcs) {
		this.pcs = pcs;
	}
}
