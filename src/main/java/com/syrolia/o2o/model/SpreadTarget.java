/*
 * Read-only target record: type uses the codes in the class comment, and value is the amount set
 * for that type.
 */
package com.syrolia.o2o.model;

/**
 * A monthly promotion target. type: 1 app, 2 product clicks, 3 products sold, 4 articles.
 */
public class SpreadTarget {
	private int type;
	private int value;

	public int getType() {
		return type;
	}

	public int getValue() {
		return value;
	}
}
