/*
 * Holds two order counts, for orders awaiting shipment and awaiting payment. Both start at 0 and
 * the setters store them as given.
 */
package com.syrolia.o2o.model;

/**
 * 
 * 
 * 用于订单列表中各个页签的显示。
 * 
 */
public class OrderStatistics {
	private int toSendCount;
	private int toPayCount;

	public int getToPayCount() {
		return toPayCount;
	}

	public int getToSendCount() {
		return toSendCount;
	}

	public void setToPayCount(int toPayCount) {
		this.toPayCount = toPayCount;
	}

	public void setToSendCount(int toSendCount) {
		this.toSendCount = toSendCount;
	}

}
