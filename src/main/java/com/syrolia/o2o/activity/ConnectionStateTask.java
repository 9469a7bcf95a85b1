package com.syrolia.o2o.activity;

class ConnectionStateTask implements Runnable {

    final ChatConnectionListener listener;

    ConnectionStateTask(ChatConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
