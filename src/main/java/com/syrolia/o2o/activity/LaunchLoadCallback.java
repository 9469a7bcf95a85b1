package com.syrolia.o2o.activity;

import com.syrolia.o2o.request.ProgressCallback;

class LaunchLoadCallback implements ProgressCallback {

    final LaunchAct activity;

    LaunchLoadCallback(LaunchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int code) {
        activity.enterMainOrLogin();
    }

    @Override
    public void onComplete() {
        activity.enterMainOrLogin();
    }
}
