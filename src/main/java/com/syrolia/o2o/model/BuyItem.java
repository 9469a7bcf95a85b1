/*
 * Order line whose fields have getters only and are never assigned in this class, so its type,
 * count and products are fixed by whatever fills it.
 */
package com.syrolia.o2o.model;

import java.util.List;

/**
 * One line of an order: a single product, or a combo (type 3) of several, bought pcs times.
 */
public class BuyItem {
	private int type;
	private int pcs;
	private List<NewProduct> products;

	public int getType() {
		return type;
	}

	public int getPcs() {
		return pcs;
	}

	public List<NewProduct> getProducts() {
		return products;
	}
}
