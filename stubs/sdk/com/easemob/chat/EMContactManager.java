/* Stand-in for the chat SDK: each account's blacklist, in memory. */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMContactManager {
    private static final EMContactManager instance = new EMContactManager();

    private final Map<String, List<String>> blacklists = new HashMap<String, List<String>>();

    public static EMContactManager getInstance() {
        return instance;
    }

    private List<String> blacklist() throws EaseMobException {
        String user = EMChatManager.getInstance().getCurrentUser();
        if (user == null) {
            throw new EaseMobException("not logged in");
        }
        List<String> list = blacklists.get(user);
        if (list == null) {
            blacklists.put(user, list = new ArrayList<String>());
        }
        return list;
    }

    /** Whether owner put sender on the blacklist. */
    boolean isBlocked(String owner, String sender) {
        List<String> list = blacklists.get(owner);
        return list != null && list.contains(sender);
    }

    /** Blocks the user's messages; both (also hide from them) has no other effect here. */
    public void addUserToBlackList(String username, boolean both) throws EaseMobException {
        List<String> list = blacklist();
        if (!list.contains(username)) {
            list.add(username);
        }
    }
}
