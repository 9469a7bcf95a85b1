/*
 * Holds the chat account and turns chat SDK events into system notifications. onInit must run
 * first: it records the context, makes this object the shared instance, initializes the SDK and
 * subscribes to new and offline message events. onEvent then checks the registered activities: if
 * any chat screen is registered it does nothing, otherwise it passes one message to the Notifier,
 * which builds the notification using the subclass's getDisplayedText.
 */
package com.syrolia.o2o.application;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.syrolia.o2o.activity.HXMainActivity;
import com.syrolia.o2o.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's chat account (chat id, password, login state) and its new-message notifier. While no
 * chat screen is registered, a new message is posted as a notification that opens HXMainActivity;
 * a registered screen calls the notifier itself.
 */
public abstract class ChatNotifierManager implements EMEventListener {
    /**
     * Set only by onInit, so getInstance returns null until onInit has run.
     */
    private static ChatNotifierManager instance;
    protected Context appContext;
    private String hxId;
    private String password;
    private final List<Activity> activities = new ArrayList<Activity>();
    private final Notifier notifier = new Notifier();

    public static ChatNotifierManager getInstance() {
        return instance;
    }

    public void onInit(Context context) {
        // Any previous instance is unsubscribed first, so one event does not reach two managers.
        if (instance != null) {
            EMChatManager.getInstance().unregisterEventListener(instance);
        }
        instance = this;
        appContext = context;
        EMChat.getInstance().init(context);
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[] {
                EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage });
        EMChat.getInstance().setAppInited();
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Any registered screen suppresses the notification, whatever the event type.
        if (!activities.isEmpty()) {
            return;
        }
        if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage) {
            notifier.onNewMsg((EMMessage) event.getData());
        } else {
            // Offline messages arrive as a list and only the last one is notified: five queued
            // messages give one notification with the fifth message's text.
            List<EMMessage> messages = (List<EMMessage>) event.getData();
            notifier.onNewMsg(messages.get(messages.size() - 1));
        }
    }

    /** The notification's text for a message. */
    protected abstract String getDisplayedText(EMMessage message);

    public Notifier getNotifier() {
        return notifier;
    }

    /** A chat screen in front: it handles new messages itself. */
    public void register(Activity activity) {
        // Registering the same activity twice keeps a single entry, so one unregister call removes
        // it.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }

    public boolean isLogined() {
        return EMChat.getInstance().isLoggedIn();
    }

    public String getHXId() {
        return hxId;
    }

    public void setHXId(String hxId) {
        this.hxId = hxId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** Logs out of chat; callback may be null. */
    public void logout(EMCallBack callback) {
        // The local account fields are cleared before the SDK logout starts, whatever the callback
        // later reports.
        hxId = null;
        password = null;
        EMChatManager.getInstance().logout(callback);
    }

    /** Posts the new-message notification; tapping it opens the chat hub. */
    public class Notifier {
        /**
         * A fixed id, so each new notification replaces the one still shown instead of adding
         * another.
         */
        static final int ID = 341;

        public void onNewMsg(EMMessage message) {
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            String title = appContext.getString(R.string.app_name);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8.0 and later need a channel; creating the existing "chat" channel again
                // leaves it unchanged.
                manager.createNotificationChannel(new NotificationChannel("chat", title, NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(appContext, "chat");
            } else {
                builder = new Notification.Builder(appContext);
            }
            Intent intent = new Intent(appContext, HXMainActivity.class);
            // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP with
            // SINGLE_TOP reuses a running HXMainActivity instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            String text = getDisplayedText(message);
            // AutoCancel removes the notification when it is tapped; request code 0 with
            // FLAG_UPDATE_CURRENT reuses one PendingIntent, and Android 12 and later require a
            // mutability flag such as FLAG_IMMUTABLE.
            builder.setSmallIcon(R.drawable.group_icon).setContentTitle(title).setContentText(text).setTicker(text)
                    .setAutoCancel(true).setContentIntent(PendingIntent.getActivity(appContext, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            manager.notify(ID, builder.build());
        }
    }
}
