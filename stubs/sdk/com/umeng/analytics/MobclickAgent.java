/*
 * Stand-in for the analytics SDK: a plain no-op. Nothing is sent or recorded; the app only reports
 * its screens' resume and pause.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /**
     * Does nothing here, unlike the real agent, which times the screen's session from onResume to
     * onPause for its statistics.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
