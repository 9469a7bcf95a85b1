/*
 * Runnable that dismisses the progress dialog held by a JoinRoomCallback; the callback posts it
 * through runOnUiThread.
 */
package com.syrolia.o2o.activity;

class DismissDialogTask implements Runnable {
    final JoinRoomCallback callback;

    DismissDialogTask(JoinRoomCallback callback) {
        this.callback = callback;
    }

    public void run() {
        this.callback.dialog.dismiss();
    }
}
