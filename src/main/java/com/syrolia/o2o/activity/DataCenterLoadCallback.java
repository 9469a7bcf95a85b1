package com.syrolia.o2o.activity;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.request.ProgressCallback;
import com.syrolia.o2o.request.SpreadDetailTask;
import com.syrolia.o2o.util.LogUtil;
import com.syrolia.o2o.util.ViewUtils;

class DataCenterLoadCallback implements ProgressCallback {

    final DataCenterDetailAct activity;
    final SpreadDetailTask data;

    DataCenterLoadCallback(DataCenterDetailAct activity, SpreadDetailTask data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onProgress(int code) {
        LogUtil.logWithCaller("---onFail---" + code);
        activity.loadingView.onLoadFail();
    }

    @Override
    public void onComplete() {
        LogUtil.logWithCaller("---onOk---");
        ViewUtils.setVisible(activity.listView);
        if (1 == activity.type) {
            ViewUtils.setText(activity.nameView, AppSession.account.getUserName());
            ViewUtils.setText(activity.rankView, "店员");
            activity.rate = data.getPayments();
            activity.adapter.setTotalIncome(activity.rate);
            ViewUtils.setText(activity.amountView, activity.rate);
        }
        activity.adapter.clear();
        activity.adapter.addItems(data.getBenefits(), true);
        activity.loadingView.onLoadSuccess();
    }
}
