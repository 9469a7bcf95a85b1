/*
 * Holds a single shown/hidden flag, which is false until setIsShown is called.
 */
package com.syrolia.o2o.model;

public class MyCirCleObject {
	private boolean isShown;

	public boolean getIsShown() {
		return isShown;
	}

	public void setIsShown(boolean isShown) {
		this.isShown = isShown;
	}

}
