/*
 * After a successful chat relogin, runs a LoginTask on the top activity's main thread; errors and
 * progress are ignored.
 */
package com.syrolia.o2o.application;

import com.easemob.EMCallBack;

class ReloginCallback implements EMCallBack {
    final ChatSessionManager manager;

    ReloginCallback(ChatSessionManager manager) {
        this.manager = manager;
    }

    public void onError(int code, String message) {
    }

    public void onProgress(int progress, String status) {
    }

    public void onSuccess() {
        AppController.getInstance().getTopActivity().runOnUiThread(new LoginTask(this));
    }
}
