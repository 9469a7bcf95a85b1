/*
 * Receives the result of ShopOperateTag's monthly figures request. A failure is only logged. On
 * success it rebuilds the grid from the request's operation and then makes the pending year and
 * month the shown ones.
 */
package com.syrolia.o2o.home;

import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.request.ShopGeneralRequest;
import com.syrolia.o2o.util.LogUtil;
import com.syrolia.o2o.util.ViewUtils;

class OperateCallback implements RequestCallback {
    final ShopOperateTag tag;
    final ShopGeneralRequest request;

    OperateCallback(ShopOperateTag tag, ShopGeneralRequest request) {
		this.tag = tag;
		this.request = request;
	}

	@Override
	public void onFail(int status) {
        LogUtil.logWithCaller("---onFail---" + status);
    }

    @Override
	public void onComplete() {
        LogUtil.logWithCaller("---onOk---");
        
        tag.adapter.clear();
        tag.adapter.addItems(tag.buildStatistics(request.getOperation()), true);
        // The pending month becomes the shown month only after the grid is refilled. A failed
        // request therefore leaves year, month and the label as they were.
        tag.year = tag.selectedYear;
        tag.month = tag.selectedMonth;
        ViewUtils.setText(tag.monthText, tag.month + "月");
    }
}
