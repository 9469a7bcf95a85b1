/*
 * Immutable label and count pair; the constructor fixes both values and they are only read
 * afterwards.
 */
package com.syrolia.o2o.model;

/**
 * One shop figure: a label and its count.
 */
public class ShopStatistic {
	private String name;
	private int count;

	public ShopStatistic(String name, int count) {
		this.name = name;
		this.count = count;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}
}
