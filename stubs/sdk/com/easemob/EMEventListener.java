/* Stand-in for the chat SDK: receives the events registered with EMChatManager.registerEventListener. */
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
