/*
 * Reads the distribution channel from the app's own manifest meta-data and falls back to
 * "official".
 */
package com.syrolia.o2o.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtil {

	public static final String DEFAULT_CHANNEL = "official";

	/**
	 * The manifest's application meta-data "channel", or DEFAULT_CHANNEL when it has none.
	 */
	public static String getChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the application element has no meta-data at all. toString also
			// accepts a non-string value such as a number.
			Object channel = info.metaData == null ? null : info.metaData.get("channel");
			if (channel != null) {
				return channel.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Failing to find the app's own package is only logged, and the default is returned.
			LogUtil.logException(e);
		}
		return DEFAULT_CHANNEL;
	}
}
