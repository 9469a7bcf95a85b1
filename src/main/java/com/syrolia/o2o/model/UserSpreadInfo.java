/*
 * Bundles four lists of UserSpread entries with four float totals, one total beside each list, and
 * exposes each through a getter and setter. Lists and totals are stored independently. No method
 * here sums a list into its total, so whoever fills the object must set both sides and keep them
 * consistent. Lists are null until set, and totals start at 0.
 */
package com.syrolia.o2o.model;

import java.io.Serializable;
import java.util.List;

public class UserSpreadInfo implements Serializable {

	private List<UserSpread> clerkIncomesLists;
	private List<UserSpread> managerIncomesLists;
	private List<UserSpread> memberIncomesLists;
	private List<UserSpread> myIncomes;

	private float totalClerkIncomes;
	private float totalManagerIncomes;
	private float totalMemberIncomes;
	private float totalMyIncomes;

	/**
	 * Getters hand back the stored list reference itself, so changes made through it are seen by
	 * this object as well.
	 */
	public List<UserSpread> getClerkIncomesLists() {
		return clerkIncomesLists;
	}

	public List<UserSpread> getManagerIncomesLists() {
		return managerIncomesLists;
	}

	public List<UserSpread> getMemberIncomesLists() {
		return memberIncomesLists;
	}

	public List<UserSpread> getMyIncomes() {
		return myIncomes;
	}

	public float getTotalClerkIncomes() {
		return totalClerkIncomes;
	}

	public float getTotalManagerIncomes() {
		return totalManagerIncomes;
	}

	public float getTotalMemberIncomes() {
		return totalMemberIncomes;
	}

	public float getTotalMyIncomes() {
		return totalMyIncomes;
	}

	/**
	 * Setters keep the reference they are given rather than copying it, so a later change to the
	 * caller's list shows up here too.
	 */
	public void setClerkIncomesLists(List<UserSpread> clerkIncomesLists) {
		this.clerkIncomesLists = clerkIncomesLists;
	}

	public void setManagerIncomesLists(List<UserSpread> managerIncomesLists) {
		this.managerIncomesLists = managerIncomesLists;
	}

	public void setMemberIncomesLists(List<UserSpread> memberIncomesLists) {
		this.memberIncomesLists = memberIncomesLists;
	}

	public void setMyIncomes(List<UserSpread> myIncomes) {
		this.myIncomes = myIncomes;
	}

	public void setTotalClerkIncomes(float totalClerkIncomes) {
		this.totalClerkIncomes = totalClerkIncomes;
	}

	public void setTotalManagerIncomes(float totalManagerIncomes) {
		this.totalManagerIncomes = totalManagerIncomes;
	}

	public void setTotalMemberIncomes(float totalMemberIncomes) {
		this.totalMemberIncomes = totalMemberIncomes;
	}

	public void setTotalMyIncomes(float totalMyIncomes) {
		this.totalMyIncomes = totalMyIncomes;
	}
}
