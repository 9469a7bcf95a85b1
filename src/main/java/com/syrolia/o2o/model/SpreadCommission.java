/*
 * Commission summary holding an int count and two float money amounts, all set from outside this
 * class and only read here.
 */
package com.syrolia.o2o.model;

/**
 * 推广佣金: items sold, commission earned and the part already paid.
 */
public class SpreadCommission {
	private int commissionCount;
	private float commission;
	private float payments;

	public int getCommissionCount() {
		return commissionCount;
	}

	public float getCommission() {
		return commission;
	}

	public float getPayments() {
		return payments;
	}
}
