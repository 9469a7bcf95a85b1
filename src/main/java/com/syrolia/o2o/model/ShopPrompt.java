/*
 * Immutable cell data for ShopPromptTag. It is either received as bound data or built in
 * buildMessagePrompts with type 2 and tag -1. A count of 0 keeps the prompt out of the order and
 * product tabs, because splitPrompts skips it.
 */
package com.syrolia.o2o.model;

/**
 * One shop reminder cell. type: 0 order, 1 product, 2 message; tag: the order tab (0 to 3), or -1.
 */
public class ShopPrompt {
	private String name;
	private int count;
	private int type;
	private int tag;

	public ShopPrompt(String name, int count, int type, int tag) {
		this.name = name;
		this.count = count;
		this.type = type;
		this.tag = tag;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public int getType() {
		return type;
	}

	public int getTag() {
		return tag;
	}
}
