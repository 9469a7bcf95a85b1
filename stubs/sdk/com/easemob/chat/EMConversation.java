/*
 * Stand-in for the chat SDK: the messages with one user, group or chat room. "all" plays the
 * SDK's database; "messages" is the part loaded in memory: the latest PAGE at login, older ones
 * added in front by loadMoreMsgFromDB, new ones appended.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    static final int PAGE = 20;

    private final String userName;
    private final EMConversationType type;
    private final List<EMMessage> all = new ArrayList<EMMessage>();
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    /** Left out of the conversation list (deleted with its messages kept). */
    boolean hidden;

    EMConversation(String userName, EMConversationType type) {
        this.userName = userName;
        this.type = type;
    }

    /** Loads the latest page again, as the SDK does at login. */
    void reload() {
        messages.clear();
        messages.addAll(all.subList(Math.max(0, all.size() - PAGE), all.size()));
    }

    EMMessage find(String msgId) {
        for (EMMessage msg : all) {
            if (msg.msgId.equals(msgId)) {
                return msg;
            }
        }
        return null;
    }

    public String getUserName() {
        return userName;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    public void addMessage(EMMessage msg) {
        if (find(msg.msgId) == null) {
            all.add(msg);
            messages.add(msg);
        }
    }

    public void removeMessage(String msgId) {
        EMMessage msg = find(msgId);
        all.remove(msg);
        messages.remove(msg);
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public int getMsgCount() {
        return messages.size();
    }

    /** The message at a position of the loaded messages; reading it marks it read. */
    public EMMessage getMessage(int position) {
        EMMessage msg = messages.get(position);
        msg.unread = false;
        return msg;
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage msg : all) {
            if (msg.unread) {
                count++;
            }
        }
        return count;
    }

    public void resetUnreadMsgCount() {
        for (EMMessage msg : all) {
            msg.unread = false;
        }
    }

    /** Loads up to pageSize messages older than startMsgId in front of the loaded ones. */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = all.indexOf(find(startMsgId));
        List<EMMessage> older = new ArrayList<EMMessage>();
        if (end > 0) {
            older.addAll(all.subList(Math.max(0, end - pageSize), end));
            older.removeAll(messages);
            messages.addAll(0, older);
        }
        return older;
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return loadMoreMsgFromDB(startMsgId, pageSize);
    }
}
