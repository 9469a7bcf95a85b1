/*
 * Gives the notification text for each message type: a text message's own words, or a localized
 * label for a picture, voice, video, location or file.
 */
package com.syrolia.o2o.application;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.syrolia.o2o.shop.R;

/**
 * The chat account of AppController; it gives the new-message notification its text: a text
 * message's words, or the kind of any other message.
 */
public class AppChatNotifierManager extends ChatNotifierManager {
    public AppChatNotifierManager(AppController app) {
        // appContext is set here so getDisplayedText can read strings even before onInit assigns
        // it again.
        appContext = app;
    }

    @Override
    protected String getDisplayedText(EMMessage message) {
        switch (message.getType()) {
            case TXT:
                return ((TextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return appContext.getString(R.string.picture);
            case VOICE:
                return appContext.getString(R.string.voice);
            case VIDEO:
                return appContext.getString(R.string.video);
            case LOCATION:
                return appContext.getString(R.string.location_prefix);
            case FILE:
                return appContext.getString(R.string.file);
            // Any other type gets an empty string, so the notification's content text is empty.
            default:
                return "";
        }
    }
}
