/* Stand-in for the chat SDK's entry point: init, and the "app inited" mark that lets events out. */
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat instance = new EMChat();

    boolean appInited;

    public static EMChat getInstance() {
        return instance;
    }

    /** Nothing to set up: the chat state lives in memory. */
    public void init(Context context) {
    }

    /** From now on events go to the listeners, starting with those raised before. */
    public void setAppInited() {
        appInited = true;
        EMChatManager.getInstance().flushEvents();
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
