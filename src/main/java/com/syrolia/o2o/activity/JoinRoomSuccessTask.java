/*
 * Runs on the UI thread after a room join succeeds. It dismisses the progress dialog, stores the
 * room on the activity, and titles the screen with the room name, or with the raw chatId when the
 * lookup returns null. It then initialises the conversation and the message list.
 */
package com.syrolia.o2o.activity;

import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.util.EMLog;
import com.syrolia.o2o.shop.R;

class JoinRoomSuccessTask implements Runnable {
    final JoinRoomCallback callback;

    JoinRoomSuccessTask(JoinRoomCallback callback) {
        this.callback = callback;
    }

    public void run() {
        this.callback.dialog.dismiss();
        // The room is fetched again by chatId, not taken from the value the join callback
        // received.
        this.callback.activity.chatRoom = EMChatManager.getInstance().getChatRoom(this.callback.activity.chatId);
        if (this.callback.activity.chatRoom != null) {
            ((TextView)this.callback.activity.findViewById(R.id.name)).setText(this.callback.activity.chatRoom.getName());
        } else {
            ((TextView)this.callback.activity.findViewById(R.id.name)).setText(this.callback.activity.chatId);
        }

        EMLog.d("ChatActivity", "join room success : " + (this.callback.activity.chatRoom != null ? this.callback.activity.chatRoom.getName() : this.callback.activity.chatId));
        this.callback.activity.initConversation();
        this.callback.activity.initMessageList();
    }
}
