/* Stand-in for the chat demo's store of invitations and notices, one row per sender. */
package com.easemob.chatuidemo.db;

import android.content.Context;

public class InviteMessgeDao {
    static final String TABLE = "new_friends_msgs";
    static final String COLUMN_FROM = "username";

    private final DbOpenHelper helper;

    public InviteMessgeDao(Context context) {
        helper = DbOpenHelper.getInstance(context);
    }

    /** Deletes the invitations and notices from this user. */
    public void deleteMessage(String from) {
        helper.getWritableDatabase().delete(TABLE, COLUMN_FROM + " = ?", new String[] { from });
    }
}
