/*
 * Closes the ChatActivity it was built with when that activity's chat room is destroyed, or when
 * the signed-in user is kicked from it; events for other rooms are ignored.
 */
package com.syrolia.o2o.activity;

import com.easemob.EMChatRoomChangeListener;
import com.easemob.chat.EMChatManager;

class ChatRoomChangeListener implements EMChatRoomChangeListener {
    final ChatActivity activity;

    ChatRoomChangeListener(ChatActivity activity) {
        this.activity = activity;
    }

    public void onChatRoomDestroyed(String roomId, String roomName) {
        if (roomId.equals(this.activity.chatId)) {
            this.activity.finish();
        }

    }

    public void onMemberJoined(String roomId, String participant) {
    }

    public void onMemberExited(String roomId, String roomName, String participant) {
    }

    public void onMemberKicked(String roomId, String roomName, String participant) {
        // Both checks must hold, so a kick of another member, or a kick from a different room,
        // leaves the screen open.
        if (roomId.equals(this.activity.chatId) && EMChatManager.getInstance().getCurrentUser().equals(participant)) {
            EMChatManager.getInstance().leaveChatRoom(this.activity.chatId);
            this.activity.finish();
        }

    }
}
