/*
 * Runnable that calls loginToChat on the ChatSessionManager held by its ReloginCallback.
 */
package com.syrolia.o2o.application;

class LoginTask implements Runnable {
    final ReloginCallback callback;

    LoginTask(ReloginCallback callback) {
        this.callback = callback;
    }

    public void run() {
        this.callback.manager.loginToChat();
    }
}
