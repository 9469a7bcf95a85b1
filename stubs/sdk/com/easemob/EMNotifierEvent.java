/*
 * Stand-in for the chat SDK: one event for an EMEventListener. EventNewMessage carries the
 * EMMessage, EventOfflineMessage the List of messages that waited for the login.
 */
package com.easemob;

public class EMNotifierEvent {
    public enum Event {
        EventNewMessage, EventOfflineMessage, EventConversationListChanged
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
