/*
 * Stand-in for the chat SDK's manager. Everything lives in this process's memory: the accounts
 * that logged in (id and password), each account's conversations, and the messages waiting for
 * an account that is not logged in. Callbacks run at once on the calling thread.
 *
 * A message sent to a user goes to that user: at once when it is the current user (sending to
 * yourself), else into the user's inbox, handed over as offline messages at that user's next
 * login. Every incoming message goes through onMessageReceived.
 */
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMChatRoomChangeListener;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.EMNotifierEvent.Event;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();

    private final Map<String, String> passwords = new HashMap<String, String>();
    private final Map<String, Hashtable<String, EMConversation>> stores = new HashMap<String, Hashtable<String, EMConversation>>();
    private final Map<String, List<EMMessage>> inboxes = new HashMap<String, List<EMMessage>>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    private final Map<EMEventListener, List<Event>> eventListeners = new LinkedHashMap<EMEventListener, List<Event>>();
    private final List<EMChatRoomChangeListener> roomListeners = new ArrayList<EMChatRoomChangeListener>();
    private final Map<String, EMChatRoom> rooms = new HashMap<String, EMChatRoom>();
    /** Events raised before EMChat.setAppInited(), handed out then. */
    private final List<EMNotifierEvent> pending = new ArrayList<EMNotifierEvent>();
    private String currentUser;
    private Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();

    public static EMChatManager getInstance() {
        return instance;
    }

    private static void done(EMCallBack callback, int code, String message) {
        if (callback != null && code == 0) {
            callback.onSuccess();
        } else if (callback != null) {
            callback.onError(code, message);
        }
    }

    /** Logs in; the first login of an id sets its password, later ones must give the same. */
    public void login(String user, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            done(callback, -1005, "user name or password is empty");
            return;
        }
        String known = passwords.get(user);
        if (known != null && !known.equals(password)) {
            done(callback, -1005, "invalid password");
            return;
        }
        // The real SDK logs in only accounts already registered on the chat server; here any id
        // with a nonempty password works, and its first login registers it.
        passwords.put(user, password);
        currentUser = user;
        conversations = stores.get(user);
        if (conversations == null) {
            stores.put(user, conversations = new Hashtable<String, EMConversation>());
        }
        loadAllConversations();
        for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(connectionListeners)) {
            listener.onConnected();
        }
        // The real SDK calls login callbacks on its own background thread; here onSuccess runs
        // before login returns, and offline messages reach the listeners only after it.
        done(callback, 0, null);
        List<EMMessage> offline = inboxes.remove(user);
        if (offline != null) {
            for (EMMessage msg : offline) {
                store(msg);
            }
            notifyEvent(new EMNotifierEvent(Event.EventOfflineMessage, offline));
        }
    }

    /** Loads the latest page of each conversation of the current user again. */
    public void loadAllConversations() {
        for (EMConversation conversation : conversations.values()) {
            conversation.reload();
        }
    }

    public void logout(EMCallBack callback) {
        currentUser = null;
        conversations = new Hashtable<String, EMConversation>();
        done(callback, 0, null);
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** Marks the message sent (or failed) in its conversation and hands a copy to its receiver. */
    public void sendMessage(EMMessage msg, EMCallBack callback) {
        msg.direct = EMMessage.Direct.SEND;
        if (currentUser == null || msg.to == null) {
            msg.status = EMMessage.Status.FAIL;
            done(callback, -1001, "not logged in or no receiver");
            return;
        }
        msg.from = currentUser;
        getConversationByType(msg.to, EMConversationType.values()[msg.chatType.ordinal()]).addMessage(msg);
        if (msg.chatType == EMMessage.ChatType.Chat && EMContactManager.getInstance().isBlocked(msg.to, currentUser)) {
            msg.status = EMMessage.Status.FAIL;
            done(callback, -2001, "blocked by the receiver");
            return;
        }
        msg.status = EMMessage.Status.SUCCESS;
        if (msg.chatType == EMMessage.ChatType.Chat) {
            EMMessage copy = msg.copyForReceiver();
            if (msg.to.equals(currentUser)) {
                onMessageReceived(copy);
            } else {
                List<EMMessage> inbox = inboxes.get(msg.to);
                if (inbox == null) {
                    inboxes.put(msg.to, inbox = new ArrayList<EMMessage>());
                }
                inbox.add(copy);
            }
        }
        done(callback, 0, null);
    }

    /**
     * Takes a message that arrived for the current user: unless its sender is on the blacklist it
     * is stored unread and EventNewMessage goes to the event listeners.
     */
    public void onMessageReceived(EMMessage msg) {
        if (!EMContactManager.getInstance().isBlocked(currentUser, msg.from)) {
            store(msg);
            notifyEvent(new EMNotifierEvent(Event.EventNewMessage, msg));
        }
    }

    private void store(EMMessage msg) {
        msg.direct = EMMessage.Direct.RECEIVE;
        msg.unread = true;
        boolean chat = msg.chatType == EMMessage.ChatType.Chat;
        getConversationByType(chat ? msg.from : msg.to, EMConversationType.values()[msg.chatType.ordinal()]).addMessage(msg);
    }

    /** Sends the read receipt: the sender's copy of the message becomes acked. */
    public void ackMessageRead(String from, String msgId) throws EaseMobException {
        if (currentUser == null) {
            throw new EaseMobException("not logged in");
        }
        Hashtable<String, EMConversation> senderStore = stores.get(from);
        EMConversation conversation = senderStore == null ? null : senderStore.get(currentUser);
        EMMessage msg = conversation == null ? null : conversation.find(msgId);
        if (msg != null) {
            msg.isAcked = true;
        }
    }

    public EMConversation getConversation(String username) {
        return getConversationByType(username, EMConversationType.Chat);
    }

    public EMConversation getConversationByType(String username, EMConversationType type) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversations.put(username, conversation = new EMConversation(username, type));
        }
        conversation.hidden = false;
        return conversation;
    }

    /** The conversations in the list (a copy), by user, group or room id. */
    public Hashtable<String, EMConversation> getAllConversations() {
        Hashtable<String, EMConversation> shown = new Hashtable<String, EMConversation>();
        for (EMConversation conversation : conversations.values()) {
            if (!conversation.hidden) {
                shown.put(conversation.getUserName(), conversation);
            }
        }
        return shown;
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Takes the conversation off the list; its messages go too when deleteMessages is set. */
    public boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            return false;
        }
        if (deleteMessages) {
            conversations.remove(username);
        } else {
            conversation.hidden = true;
        }
        notifyEvent(new EMNotifierEvent(Event.EventConversationListChanged, null));
        return true;
    }

    public void deleteAllConversation() {
        conversations.clear();
        notifyEvent(new EMNotifierEvent(Event.EventConversationListChanged, null));
    }

    /** The chat service's side: the connection went down with this error (EMError), told to every connection listener. */
    public void onDisconnected(int error) {
        for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(connectionListeners)) {
            listener.onDisconnected(error);
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
        if (currentUser != null) {
            listener.onConnected();
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Registers for the given events, or for all when events is null. */
    public void registerEventListener(EMEventListener listener, Event[] events) {
        eventListeners.put(listener, events == null ? null : Arrays.asList(events));
    }

    public void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    /** Tells the SDK an activity came to the front; nothing is held back in memory, so nothing to do. */
    public void activityResumed() {
    }

    private void notifyEvent(EMNotifierEvent event) {
        pending.add(event);
        if (EMChat.getInstance().appInited) {
            flushEvents();
        }
    }

    void flushEvents() {
        List<EMNotifierEvent> events = new ArrayList<EMNotifierEvent>(pending);
        pending.clear();
        for (EMNotifierEvent event : events) {
            for (Map.Entry<EMEventListener, List<Event>> entry : new ArrayList<Map.Entry<EMEventListener, List<Event>>>(eventListeners.entrySet())) {
                if (entry.getValue() == null || entry.getValue().contains(event.getEvent())) {
                    entry.getKey().onEvent(event);
                }
            }
        }
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        if (currentUser == null) {
            callback.onError(-1001, "not logged in");
            return;
        }
        EMChatRoom room = rooms.get(roomId);
        if (room == null) {
            rooms.put(roomId, room = new EMChatRoom(roomId));
        }
        callback.onSuccess(room);
    }

    /** A joined chat room, or null. */
    public EMChatRoom getChatRoom(String roomId) {
        return rooms.get(roomId);
    }

    public void leaveChatRoom(String roomId) {
        EMChatRoom room = rooms.remove(roomId);
        if (room != null) {
            for (EMChatRoomChangeListener listener : new ArrayList<EMChatRoomChangeListener>(roomListeners)) {
                listener.onMemberExited(roomId, room.getName(), currentUser);
            }
        }
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        roomListeners.add(listener);
    }

    public void removeChatRoomChangeListener(EMChatRoomChangeListener listener) {
        roomListeners.remove(listener);
    }
}
