/*
 * Callback for SpreadInfoPage month loads. On failure it only logs, so the page keeps its current
 * lists and month. On success it swaps in the new income lists and totals, resets the view to the
 * first tab, and then commits the pending year and month to the label.
 */
package com.syrolia.o2o.home;

import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.request.SpreadIncomeTask;
import com.syrolia.o2o.util.LogUtil;
import com.syrolia.o2o.util.ViewUtils;

class SpreadLoadCallback implements RequestCallback {
	final SpreadInfoPage page;

	final SpreadIncomeTask request;

	SpreadLoadCallback(SpreadInfoPage page, SpreadIncomeTask request) {
		this.page = page;
		this.request = request;
	}

	@Override
	public void onFail(int code) {
		// onFail only logs here.
		LogUtil.logWithCaller("---onFail---" + code);
	}

	/**
	 * The order matters. Data is replaced before showTab reads it, and year and month are
	 * committed only after a successful load.
	 */
	@Override
	public void onComplete() {
		LogUtil.logWithCaller("---onOk---");
		// shownList refers to one of the four lists, so emptying them empties the old data the
		// adapter was given.
		page.shownList.clear();
		page.managerList.clear();
		page.clerkList.clear();
		page.memberList.clear();
		page.myList.clear();
		// The lists are replaced by the response's own lists rather than refilled.
		page.info = request.getIncomeInfo();
		page.managerList = page.info.getManagerIncomesLists();
		page.clerkList = page.info.getClerkIncomesLists();
		page.memberList = page.info.getMemberIncomesLists();
		page.myList = page.info.getMyIncomes();

		page.managerTotal = page.info.getTotalManagerIncomes();
		page.clerkTotal = page.info.getTotalClerkIncomes();
		page.memberTotal = page.info.getTotalMemberIncomes();
		page.myTotal = page.info.getTotalMyIncomes();
		// Resets to the first tab's data whatever tab was selected before.
		page.showTab(0);// 默认显示类型第一个
		// Until this point year and month still named the previous month.
		page.year = page.pendingYear;
		page.month = page.pendingMonth;
		ViewUtils.setText(page.monthText, page.month + "月");
	}
}
