/*
 * Static helpers for common formatting jobs: the device calendar's current year and month, a
 * night-hours check, two-decimal number formatting, a relative "time ago" label measured against
 * the server clock from AppConfig, and applying a size and colour to one span of a TextView's
 * text. Each helper works alone and needs no call order. The only shared values are the static
 * date-time formatter and the Chinese digit and unit tables.
 */
package com.syrolia.o2o.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.syrolia.o2o.application.AppConfig;
import com.syrolia.o2o.application.AppController;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FormatUtils {

	public final static DateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public static int getCurrentYear() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.YEAR);
	}

	public static int getCurrentMonth() {
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so adding one gives 1 for January through 12 for December.
		return c.get(Calendar.MONTH)+1;
	}

	public static boolean isNightTime(){
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		// Hours 8 through 22 inclusive count as daytime, so night runs from 23:00 to 07:59.
		if(hour>=8 && hour<=22){
			return false;
		}
		return true;
	}

	public static String formatDecimal(float f) {
		// At least one integer digit and exactly two decimals are kept, so 3.5f becomes "3.50".
		DecimalFormat df = new DecimalFormat("#0.00");
		return df.format(f);
	}

	public static String getTimeAgo(long onlineTime) {
		// Zero is taken as having no timestamp and reads as "just now".
		if(onlineTime==0){
			return "刚刚" ;
		}
		long serverTime=AppConfig.getServerTime();
		// The elapsed time is measured from the server clock, not the device clock.
		onlineTime=serverTime-onlineTime;
		// The value is split into 365-day years, then 30-day months, weeks, days, hours and
		// minutes, and only the largest nonzero unit is reported. For example, 40 days gives 0
		// years and 1 month with a 10-day remainder, so the result is "1月前".
		long years = onlineTime / (365L * 24 * 60 * 60 * 1000);
		long mods = onlineTime % (365L * 24 * 60 * 60 * 1000);
		long months = mods / (30L * 24 * 60 * 60 * 1000);
		mods = mods % (30L * 24 * 60 * 60 * 1000);

		// Week and smaller constants fit in int (7 days is 604,800,000 ms), but 30 days is
		// 2,592,000,000 ms and needs the long literals used above.
		long weeks = mods / (7 * 24 * 60 * 60 * 1000);
		mods = mods % (7 * 24 * 60 * 60 * 1000);

		long days = mods / (24 * 60 * 60 * 1000);
		mods = mods % (24 * 60 * 60 * 1000);

		long hours = mods / (60 * 60 * 1000);
		mods = mods % (60 * 60 * 1000);

		long minutes = mods / (60 * 1000);
		if (years != 0) {
			return years + "年前";
		}
		if (months != 0) {
			return months + "月前";
		}
		if (weeks != 0) {
			return weeks + "星期前";
		}
		if (days != 0) {
			return days + "天前";
		}
		if (hours != 0) {
			return hours + "小时前";
		}
		if (minutes != 0) {
			return minutes + "分钟前";
		}
		// Anything under one whole minute is reported as "just now".
		return "刚刚";
	}


	public static void setStyledText(int start, int end, int textSize,
			int textColor, Spanned title, TextView target) {
		// start and end are character offsets with end exclusive, and textSize is in sp, converted
		// to pixels with the app's display metrics.
		SpannableString spanTitle = new SpannableString(title);
		spanTitle.setSpan(
				new AbsoluteSizeSpan((int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_SP, textSize,
						AppController.displayMetrics)), start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// A colour of 0 leaves the colour unchanged, so fully transparent black can't be applied
		// through this method.
		if (textColor != 0) {
			spanTitle.setSpan(new ForegroundColorSpan(textColor), start, end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		target.setText(spanTitle);
	}

	public static boolean isBlank(String text) {
		// Whitespace-only text counts as blank, as does null.
		return text == null || text.trim().length() == 0;
	}

	static String[] chineseUnits = {"", "十", "百", "千", "万", "十万", "百万", "千万", "亿", "十亿", "百亿", "千亿", "万亿"};

	static char[] chineseDigits = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

}
