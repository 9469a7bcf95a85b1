package com.syrolia.o2o.activity;

import com.syrolia.o2o.request.PostInfoTask;
import com.syrolia.o2o.view.OnAgainListener;

class GeneralizeRetryListener implements OnAgainListener {

    final GeneralizeTargetSettingAct activity;
    final PostInfoTask data;

    GeneralizeRetryListener(GeneralizeTargetSettingAct activity, PostInfoTask data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onRetry() {
        activity.loadingView.startLoading();
        data.execute(activity);
    }
}
