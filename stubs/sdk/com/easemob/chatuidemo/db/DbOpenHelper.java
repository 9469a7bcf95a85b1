/* Stand-in for the chat demo's database: invite messages and the contact groups, in SQLite. */
package com.easemob.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {
    private static DbOpenHelper instance;

    private final Context context;

    private DbOpenHelper(Context context) {
        super(context, "chatuidemo.db", null, 1);
        this.context = context;
    }

    /** One helper per application (a new application, as in each test, gets a new one). */
    public static synchronized DbOpenHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DbOpenHelper(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + InviteMessgeDao.TABLE + " ("
                + InviteMessgeDao.COLUMN_FROM + " TEXT)");
        db.execSQL("CREATE TABLE " + GroupDao.TABLE + " (" + GroupDao.COLUMN_NAME + " TEXT PRIMARY KEY, "
                + GroupDao.COLUMN_ID + " INTEGER, " + GroupDao.COLUMN_CONTENT + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
