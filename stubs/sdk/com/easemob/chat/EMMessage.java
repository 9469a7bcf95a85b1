/* Stand-in for the chat SDK: one chat message with its body and attributes, kept in memory. */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.Hashtable;

public class EMMessage {
    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    /** Same order as EMConversation.EMConversationType. */
    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private static int seq;

    public Direct direct;
    public Status status = Status.CREATE;
    public boolean isAcked;
    boolean unread;
    final Type type;
    /**
     * Message ids here are the creation time in milliseconds and a counter, made when the message
     * is created, whereas the chat SDK assigns its own ids.
     */
    String msgId = System.currentTimeMillis() + "-" + ++seq;
    String from;
    String to;
    long msgTime = System.currentTimeMillis();
    ChatType chatType = ChatType.Chat;
    MessageBody body;
    final Hashtable<String, Object> attributes = new Hashtable<String, Object>();

    EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage msg = new EMMessage(type, Direct.SEND);
        msg.from = EMChatManager.getInstance().getCurrentUser();
        return msg;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage msg = new EMMessage(type, Direct.RECEIVE);
        msg.to = EMChatManager.getInstance().getCurrentUser();
        return msg;
    }

    /** The copy that reaches the receiver (a new id when it comes back to the sender). */
    EMMessage copyForReceiver() {
        EMMessage msg = new EMMessage(type, Direct.RECEIVE);
        if (!to.equals(from)) {
            msg.msgId = msgId;
        }
        msg.from = from;
        msg.to = to;
        msg.msgTime = msgTime;
        msg.chatType = chatType;
        msg.body = body;
        msg.attributes.putAll(attributes);
        return msg;
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    /** Sets the receiver: a user, group or chat room id. */
    public void setReceipt(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public MessageBody getBody() {
        return body;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public String getStringAttribute(String key) throws EaseMobException {
        Object value = attributes.get(key);
        if (value == null) {
            throw new EaseMobException("attribute " + key + " not found");
        }
        return value.toString();
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
    }
}
