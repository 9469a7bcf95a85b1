/*
 * Launch request callback that calls enterMainOrLogin on both failure and success, so startup
 * continues either way. The failure code is ignored.
 */
package com.syrolia.o2o.activity;

import com.syrolia.o2o.request.RequestCallback;

class LaunchLoadCallback implements RequestCallback {

    final LaunchAct activity;

    LaunchLoadCallback(LaunchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code) {
        activity.enterMainOrLogin();
    }

    @Override
    public void onComplete() {
        activity.enterMainOrLogin();
    }
}
