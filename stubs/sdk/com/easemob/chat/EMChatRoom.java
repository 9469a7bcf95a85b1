/* Stand-in for the chat SDK: a chat room the user joined; with no server to name it, its name is its id. */
package com.easemob.chat;

public class EMChatRoom {
    private final String name;

    EMChatRoom(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
