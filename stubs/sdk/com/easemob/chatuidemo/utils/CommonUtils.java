/* Stand-in for the chat demo's helpers: whether external storage is there. */
package com.easemob.chatuidemo.utils;

import android.os.Environment;

public class CommonUtils {
    public static boolean isExitsSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
