/*
 * Retry handler for GeneralizeTargetSettingAct's loading view. It restores the loading state and
 * executes the same PostInfoTask instance again, passing the activity.
 */
package com.syrolia.o2o.activity;

import com.syrolia.o2o.request.PostInfoTask;
import com.syrolia.o2o.view.OnAgainListener;

class GeneralizeRetryListener implements OnAgainListener {

    final GeneralizeTargetSettingAct activity;
    final PostInfoTask request;

    GeneralizeRetryListener(GeneralizeTargetSettingAct activity, PostInfoTask request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onRetry() {
        activity.loadingView.startLoading();
        request.execute(activity);
    }
}
