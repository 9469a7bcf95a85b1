/*
 * Static wrappers over android.util.Log at info, warning and debug levels; each call does nothing
 * while loggingEnabled is false.
 */
package com.syrolia.o2o.util;

import android.util.Log;

public class AppLog {
	public static boolean verboseEnabled = false;
	public static boolean loggingEnabled = true;

	public static void logInfo(String tag, String content) {
		if (loggingEnabled) {
			Log.i(tag, content);
		}
	}

	public static void logWarning(Throwable throwable) {
		if (loggingEnabled) {
			// Logged under a fixed tag with an empty message, so the throwable's trace carries all
			// of the detail.
			Log.w("sampleLog", "", throwable);
		}
	}

	public static void logDebug(String tag, String msg) {
		if (loggingEnabled) {
			Log.d(tag, msg);
		}
	}

}
