/* Stand-in for the chat SDK: a chat group. */
package com.easemob.chat;

public class EMGroup {
    /**
     * Nothing in this stub sets the name, so getGroupName always gives null, unlike the SDK's
     * groups, which carry their names.
     */
    private String groupName;

    public String getGroupName() {
        return groupName;
    }
}
