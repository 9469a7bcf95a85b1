/*
 * Runnable that, when run, calls refreshSelectLast on the message adapter of the chat activity it
 * holds.
 */
package com.syrolia.o2o.activity;

class RefreshMessagesTask implements Runnable {
    final ChatActivity activity;

    RefreshMessagesTask(ChatActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.messageAdapter.refreshSelectLast();
    }
}
