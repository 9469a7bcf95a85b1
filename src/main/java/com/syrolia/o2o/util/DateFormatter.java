/*
 * Turns nullable epoch-millisecond timestamps into local date or date-time strings, with "-"
 * standing in for null; each call builds its own formatter in the default time zone.
 */
package com.syrolia.o2o.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
	@SuppressLint("SimpleDateFormat")
	public static String formatDate(Long date) {
		// A null timestamp returns the placeholder rather than reaching new Date.
		if (date == null) {
			return "-";
		}
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return dateFormat.format(new Date(date));
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatDateTime(Long date) {
		if (date == null) {
			return "-";
		}
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return dateFormat.format(new Date(date));
	}
}
