/*
 * Target row edited in PostSettingFragment. name labels the row, and value, the only mutable
 * field, receives the parsed input on save.
 */
package com.syrolia.o2o.model;

/**
 * One monthly promotion target of a staff post: its kind (type, as in SpreadTarget), label and
 * value.
 */
public class PostTask {
	private int type;
	private String name;
	private int value;

	public String getName() {
		return name;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
