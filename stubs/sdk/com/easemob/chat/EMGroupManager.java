/* Stand-in for the chat SDK: the chat groups known on this device, in memory. */
package com.easemob.chat;

import java.util.Hashtable;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();

    /**
     * Nothing in this stub fills this table, so getGroup always gives null, unlike the SDK, which
     * returns the groups the user has joined.
     */
    private final Hashtable<String, EMGroup> groups = new Hashtable<String, EMGroup>();

    public static EMGroupManager getInstance() {
        return instance;
    }

    /** The group with this id, or null. */
    public EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }
}
