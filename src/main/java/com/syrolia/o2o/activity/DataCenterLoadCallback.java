/*
 * Request callback for DataCenterDetailAct's SpreadDetailTask. A failure logs the code and
 * switches the loading view to its failure state. Completion shows the list, replaces the
 * adapter's rows with the task's benefits and marks the load successful.
 */
package com.syrolia.o2o.activity;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.request.SpreadDetailTask;
import com.syrolia.o2o.util.LogUtil;
import com.syrolia.o2o.util.ViewUtils;

class DataCenterLoadCallback implements RequestCallback {

    final DataCenterDetailAct activity;
    final SpreadDetailTask request;

    DataCenterLoadCallback(DataCenterDetailAct activity, SpreadDetailTask request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onFail(int code) {
        LogUtil.logWithCaller("---onFail---" + code);
        activity.loadingView.onLoadFail();
    }

    @Override
    public void onComplete() {
        LogUtil.logWithCaller("---onOk---");
        ViewUtils.setVisible(activity.listView);
        // Only type 1 fills the header with the logged-in account's name, a fixed rank label and
        // the payment total. The total is also handed to the adapter before its rows are replaced.
        if (1 == activity.type) {
            ViewUtils.setText(activity.nameView, AppSession.account.getUserName());
            ViewUtils.setText(activity.rankView, "店员");
            activity.totalIncome = request.getPayments();
            activity.adapter.setTotalIncome(activity.totalIncome);
            ViewUtils.setText(activity.amountView, activity.totalIncome);
        }
        // Clearing before adding stops a retry or reload from appending the same benefits to rows
        // already shown.
        activity.adapter.clear();
        activity.adapter.addItems(request.getBenefits(), true);
        activity.loadingView.onLoadSuccess();
    }
}
