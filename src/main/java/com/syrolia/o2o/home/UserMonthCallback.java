package com.syrolia.o2o.home;

import com.syrolia.o2o.request.MyUserListRequest;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.util.LogUtil;
import com.syrolia.o2o.util.ViewUtils;

/**
 * Applies a month's user request to the page; it needs tag.adapter, which only a non-empty
 * bindData creates.
 */
class UserMonthCallback implements RequestCallback {
    final ShopUserTag tag;
    final MyUserListRequest request;

    UserMonthCallback(ShopUserTag tag, MyUserListRequest request) {
		this.tag = tag;
		this.request = request;
	}

	@Override
	public void onFail(int status) {
        // On failure the list keeps its users, and the label goes back to the last committed month.
        LogUtil.logWithCaller("---onFail---" + status);// 失败
        ViewUtils.setText(tag.monthText, tag.month + "月");
    }

    @Override
	public void onComplete() {
        LogUtil.logWithCaller("---onOk---");// ok
        tag.showUsers(request.getUsers());
        // The requested month becomes the committed one only on success.
        tag.year = tag.selectedYear;
        tag.month = tag.selectedMonth;
        ViewUtils.setText(tag.monthText, tag.month + "月");
    }
}
