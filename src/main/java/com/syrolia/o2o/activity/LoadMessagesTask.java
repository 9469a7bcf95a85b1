/*
 * Runnable that calls refresh on ChatActivity's message adapter; RefreshMessagesTask calls
 * refreshSelectLast instead.
 */
package com.syrolia.o2o.activity;

class LoadMessagesTask implements Runnable {
    final ChatActivity activity;

    LoadMessagesTask(ChatActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.messageAdapter.refresh();
    }
}
