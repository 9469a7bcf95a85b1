/*
 * Order record filled from outside this class. getCreateTime boxes the primitive createTime into a
 * Long, so it never returns null.
 */
package com.syrolia.o2o.model;

import java.util.List;

/**
 * An order: number, creation time, total price, the buyer's phone and the items bought.
 */
public class OrderInfo {
	private String orderNo;
	private long createTime;
	private float prices;
	private String phone;
	private List<BuyItem> buyItems;

	public String getOrderNo() {
		return orderNo;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public float getPrices() {
		return prices;
	}

	public String getPhone() {
		return phone;
	}

	public List<BuyItem> getBuyItems() {
		return buyItems;
	}
}
