/*
 * Singleton that logs the user into the chat service and answers contact lookups. At init it
 * parses the stored contact groups into parallel lists, groupNames and groupLists, and the lookups
 * scan them in order and return the first match. connect derives the login id and password from
 * AppSession.account. If a session is already logged in, it logs out first and passes a
 * ReloginCallback.
 */
package com.syrolia.o2o.application;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chatuidemo.db.GroupDao;
import com.easemob.chatuidemo.model.ContactItem;
import com.easemob.chatuidemo.model.UserGroupDTO;
import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.util.Md5Util;
import com.syrolia.o2o.util.JsonParser;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChatSessionManager {
    /**
     * Chat login id and password. Both stay empty until connect finds an account, and loginToChat
     * does nothing while either one is null or empty.
     */
    String hxId;
    String hxPassword;
    public final String usernameKey;
    public static String defaultValue = "";
    /**
     * Set by init; getHXId, setHXId, setPassword and logout all dereference it, so init must run
     * first.
     */
    public static ChatNotifierManager accountProvider;
    public static Context context;
    private static ChatSessionManager instance;
    /**
     * Index-aligned with groupNames: groupLists.get(i) holds the members of the group named
     * groupNames.get(i).
     */
    public List<List<UserGroupDTO>> groupLists;
    public List<String> groupNames;

    public ChatSessionManager() {
        this.usernameKey = "username";
        this.groupLists = new ArrayList();
        this.groupNames = new ArrayList();
        this.hxId = "";
        this.hxPassword = "";
    }

    public static ChatSessionManager getInstance() {
        if(instance == null) {
            instance = new ChatSessionManager();
        }

        return instance;
    }

    private void loadContacts() {
        Map<String, ContactItem> contactList = (new GroupDao(AppController.getInstance())).getContactList();
        UserGroupListType listType = new UserGroupListType(this);
        Iterator<String> iterator = contactList.keySet().iterator();

        while(iterator.hasNext()) {
            String groupName = iterator.next();

            try {
                // A group whose JSON fails to parse is left out of both lists together, which
                // keeps them aligned.
                List<UserGroupDTO> users = JsonParser.getInstance().parseType(contactList.get(groupName).getGroup_content(), listType);
                getInstance().groupLists.add(users);
                getInstance().groupNames.add(groupName);
            } catch (AppException e) {
                e.printStackTrace();
            }
        }

    }

    final void loginToChat() {
        if(this.hxId != null && this.hxPassword != null && !this.hxId.isEmpty() && !this.hxPassword.isEmpty()) {
            EMChatManager.getInstance().login(this.hxId, this.hxPassword, new ChatLoginCallback(this));
        }

    }

    /**
     * Scans every group in order, so a user listed in several groups is found in the first one.
     * The found DTO is stamped with its indexes; for example, the third user of the second group
     * gets 1 and 2.
     */
    public UserGroupDTO findUserById(long userId) {
        for(int groupIndex = 0; groupIndex < this.groupLists.size(); ++groupIndex) {
            List<UserGroupDTO> users = this.groupLists.get(groupIndex);

            for(int userIndex = 0; userIndex < users.size(); ++userIndex) {
                if(users.get(userIndex).getUserId() == userId) {
                    UserGroupDTO user = users.get(userIndex);
                    user.setPositionI(groupIndex);
                    user.setPositionJ(userIndex);
                    return user;
                }
            }
        }

        return null;
    }

    public String getRemarkNameById(String id) {
        // The id must be a decimal number: Long.valueOf throws NumberFormatException for null,
        // empty or non-numeric input.
        long userId = Long.valueOf(id).longValue();

        for(int groupIndex = 0; groupIndex < this.groupLists.size(); ++groupIndex) {
            List<UserGroupDTO> users = this.groupLists.get(groupIndex);

            for(int userIndex = 0; userIndex < users.size(); ++userIndex) {
                if(userId == users.get(userIndex).getUserId()) {
                    String remarkName = users.get(userIndex).getRemarkName();
                    // An empty remark name falls back to the user's name, and an id found in no
                    // group returns an empty string.
                    return remarkName.isEmpty()?users.get(userIndex).getName():remarkName;
                }
            }
        }

        return "";
    }

    public void init(Context appContext, ChatNotifierManager provider) {
        this.context = appContext;
        this.accountProvider = provider;
        provider.onInit(this.context);
        this.loadContacts();
    }

    /**
     * With true, deleteAllConversation removes everything at once. With false, it enumerates the
     * conversation table under its lock and deletes each conversation by key.
     */
    public void clearConversations(boolean deleteAll) {
        Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
        if(deleteAll) {
            EMChatManager.getInstance().deleteAllConversation();
        } else {
            synchronized(conversations) {
                Enumeration<String> usernames = conversations.keys();

                while(usernames.hasMoreElements()) {
                    String username = usernames.nextElement();
                    EMChatManager.getInstance().deleteConversation(username, false, false);
                }
            }
        }

    }

    public String getHXId() {
        return accountProvider.getHXId();
    }

    public String getThumbHeadUrlById(String id) {
        // Unlike the other lookups, null or empty ids return an empty string here; a non-numeric
        // id still throws.
        if(id != null && !id.isEmpty()) {
            long userId = Long.valueOf(id).longValue();

            for(int groupIndex = 0; groupIndex < this.groupLists.size(); ++groupIndex) {
                List<UserGroupDTO> users = this.groupLists.get(groupIndex);

                for(int userIndex = 0; userIndex < users.size(); ++userIndex) {
                    if(userId == users.get(userIndex).getUserId()) {
                        return users.get(userIndex).getThumHeadUrl();
                    }
                }
            }
        }

        return "";
    }

    public void connect() {
        if(AppSession.account != null) {
            // The id is shopId_userId_1. The password is the first 10 characters of the upper-case
            // MD5 of userId_userName; for example, user 7 named bob hashes "7_bob".
            this.hxId = AppSession.account.getShopId() + "_" + AppSession.account.getUserId() + "_1";
            this.hxPassword = Md5Util.md5Upper(AppSession.account.getUserId() + "_" + AppSession.account.getUserName()).substring(0, 10);
        }

        // The login state comes from ChatNotifierManager.getInstance(), not from the provider
        // passed to init.
        if(ChatNotifierManager.getInstance().isLogined()) {
            getInstance().logout(new ReloginCallback(this));
        } else {
            this.loginToChat();
        }

    }

    /**
     * Only groups whose name equals the literal below are searched, so a user who is only in other
     * groups returns false.
     */
    public boolean isBlacklisted(String id) {
        long userId = Long.valueOf(id).longValue();

        for(int groupIndex = 0; groupIndex < this.groupLists.size(); ++groupIndex) {
            if(this.groupNames.get(groupIndex).equals("黑名单")) {
                List<UserGroupDTO> users = this.groupLists.get(groupIndex);

                for(int userIndex = 0; userIndex < users.size(); ++userIndex) {
                    if(userId == users.get(userIndex).getUserId()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public void setHXId(String id) {
        accountProvider.setHXId(id);
    }

    public void setPassword(String password) {
        accountProvider.setPassword(password);
    }

    public void logout(EMCallBack callback) {
        accountProvider.logout(callback);
    }
}
