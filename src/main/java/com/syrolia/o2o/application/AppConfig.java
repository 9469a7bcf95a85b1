/*
 * Reads key-value settings from the raw config resource into a static Properties and copies the
 * database and share URLs out of it. init must run before getProperty, because properties stays
 * null until load runs. Also holds a server clock offset that is added to device time.
 */
package com.syrolia.o2o.application;

import android.content.Context;

import com.syrolia.o2o.shop.R;

import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
	public static String	dataBaseUrl;
	public static String	shareUrl;
	public static long		serverTimeOffset	= 0;
	public static int		retryCount			= 0;


    public static String sharedTitle;
    public static String sharedUrl;
	private static Properties properties;

	public static String getProperty(String key) {
		return properties.getProperty(key);
	}

	public static void load() {
		properties = new Properties();
		try {
			InputStream in = AppController.getInstance().getResources()
					.openRawResource(R.raw.config);
			properties.load(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void init(Context context) {
		load();
		dataBaseUrl = getProperty("data_base_url").trim();
		shareUrl = getProperty("share_url").trim();
	}

	/**
	 * For example, a device clock of 1000 with serverTimeOffset 5000 returns 6000.
	 */
	public static long getServerTime() {
		return System.currentTimeMillis() + serverTimeOffset;
	}
}
