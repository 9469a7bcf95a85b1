/*
 * Stores the logged-in user and the chat account details as JSON files in the app's private
 * storage, reads them back, and keeps them in static fields for the rest of the app. load/save and
 * loadUserInfo/saveUserInfo each pass a fixed file name and type to the shared read and write
 * helpers. Those helpers use Gson with UTF-8 text.
 */
package com.syrolia.o2o.account;

import android.content.Context;

import com.easemob.chatuidemo.model.IMUserInfoVO;
import com.google.gson.Gson;
import com.syrolia.o2o.model.User;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * The logged-in user, kept in the app's private file "user" so that the next start finds it,
 * and the chat account's details in "userInfo".
 */
public class AppSession {

    /** The logged-in user, null when nobody is logged in. */
    public static User account;
    /**
     * Neither loader assigns these fields; callers set them, for example from what load or
     * loadUserInfo returns.
     */
    public static IMUserInfoVO userInfo;
    public static String shopName;

    public static User load(Context context) {
        return read(context, "user", User.class);
    }

    public static void save(Context context, User user) {
        write(context, "user", user);
    }

    public static IMUserInfoVO loadUserInfo(Context context) {
        return read(context, "userInfo", IMUserInfoVO.class);
    }

    public static void saveUserInfo(Context context, IMUserInfoVO info) {
        write(context, "userInfo", info);
    }

    /**
     * Returns null on any failure, such as a missing file or JSON that Gson cannot parse, so
     * callers must check for null.
     */
    private static <T> T read(Context context, String file, Class<T> type) {
        try {
            Reader reader = new InputStreamReader(context.openFileInput(file), "UTF-8");
            try {
                return new Gson().fromJson(reader, type);
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static void write(Context context, String file, Object value) {
        try {
            // MODE_PRIVATE replaces any earlier content of the file.
            Writer writer = new OutputStreamWriter(context.openFileOutput(file, Context.MODE_PRIVATE), "UTF-8");
            try {
                new Gson().toJson(value, writer);
            } finally {
                writer.close();
            }
        } catch (Exception e) {
            // A failed write is only logged, and the caller is not told.
            e.printStackTrace();
        }
    }
}
