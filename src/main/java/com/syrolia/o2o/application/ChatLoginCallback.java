/*
 * Handles the chat SDK login result: on success it copies the ChatSessionManager's hxId and
 * hxPassword through its setters and loads the stored conversations, and on failure it only logs.
 */
package com.syrolia.o2o.application;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.util.EMLog;

/**
 * Result of the chat login: on success the chat id and password are kept and the conversations
 * loaded.
 */
class ChatLoginCallback implements EMCallBack {
    final ChatSessionManager manager;

    ChatLoginCallback(ChatSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        manager.setHXId(manager.hxId);
        manager.setPassword(manager.hxPassword);
        EMChatManager.getInstance().loadAllConversations();
    }

    @Override
    public void onError(int code, String message) {
        // On failure nothing is retried or cleared; only the code and message are logged.
        EMLog.e("ChatLoginCallback", "chat login failed: " + code + " " + message);
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
