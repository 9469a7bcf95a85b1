package com.syrolia.o2o.application;

class LoginTask implements Runnable {
    final LoginCallback callback;

    LoginTask(LoginCallback callback) {
        this.callback = callback;
    }

    public void run() {
        this.callback.manager.loginToChat();
    }
}
