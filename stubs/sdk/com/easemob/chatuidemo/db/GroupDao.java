/*
 * Stand-in for the chat demo's store of the contact groups: per group its name, id and members
 * (group_content, a JSON list of UserGroupDTO), in the order they were saved.
 */
package com.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.chatuidemo.model.ContactItem;

import java.util.LinkedHashMap;
import java.util.List;

public class GroupDao {
    static final String TABLE = "contact_groups";
    static final String COLUMN_NAME = "group_name";
    static final String COLUMN_ID = "group_id";
    static final String COLUMN_CONTENT = "group_content";

    private final DbOpenHelper helper;

    public GroupDao(Context context) {
        helper = DbOpenHelper.getInstance(context);
    }

    /** Replaces the stored groups with these. */
    public void saveContactList(List<ContactItem> groups) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            for (ContactItem group : groups) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_NAME, group.getGroup_name());
                values.put(COLUMN_ID, group.getGroup_id());
                values.put(COLUMN_CONTENT, group.getGroup_content());
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Group name to group, in saved order. */
    public LinkedHashMap<String, ContactItem> getContactList() {
        LinkedHashMap<String, ContactItem> groups = new LinkedHashMap<String, ContactItem>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                ContactItem group = new ContactItem();
                group.setGroup_name(cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
                group.setGroup_id(cursor.getLong(cursor.getColumnIndex(COLUMN_ID)));
                group.setGroup_content(cursor.getString(cursor.getColumnIndex(COLUMN_CONTENT)));
                groups.put(group.getGroup_name(), group);
            }
        } finally {
            cursor.close();
        }
        return groups;
    }

    /** Group name to group id, in saved order. */
    public LinkedHashMap<String, Long> getGroupNames() {
        LinkedHashMap<String, Long> names = new LinkedHashMap<String, Long>();
        for (ContactItem group : getContactList().values()) {
            names.put(group.getGroup_name(), group.getGroup_id());
        }
        return names;
    }
}
