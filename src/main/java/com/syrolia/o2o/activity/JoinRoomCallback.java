/*
 * Receives the result of joining ChatActivity's chat room. On success it hands off to
 * JoinRoomSuccessTask on the UI thread; on failure it logs the code, dismisses the dialog through
 * DismissDialogTask and finishes the activity.
 */
package com.syrolia.o2o.activity;

import android.app.ProgressDialog;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatRoom;
import com.easemob.util.EMLog;

class JoinRoomCallback implements EMValueCallBack {
    final ProgressDialog dialog;
    final ChatActivity activity;

    JoinRoomCallback(ChatActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onRoomJoined(EMChatRoom room) {
        this.activity.runOnUiThread(new JoinRoomSuccessTask(this));
    }

    public void onError(int errorCode, String errorMessage) {
        EMLog.d("ChatActivity", "join room failure : " + errorCode);
        this.activity.runOnUiThread(new DismissDialogTask(this));
        this.activity.finish();
    }

    public void onSuccess(Object value) {
        // The untyped success value is cast to EMChatRoom, so a value of any other type would
        // throw ClassCastException here.
        this.onRoomJoined((EMChatRoom)value);
    }
}
