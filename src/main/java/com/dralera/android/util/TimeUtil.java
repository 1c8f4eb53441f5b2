/*
 * Formats times for display as a relative age under a day and a date beyond it, and also gives the
 * current timestamp and weekday names.
 */
package com.dralera.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the pages show them.
 */
public class TimeUtil {
	private static final String[] WEEKDAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/** "刚刚", "5分钟前", "3小时前", or the date for times a day old or more. */
	public static String formatTime(long millis) {
		// Age in whole seconds; a time in the future gives a negative age and so falls into the
		// first branch.
		long seconds = (System.currentTimeMillis() - millis) / 1000;
		if (seconds < 60) {
			return "刚刚";
		} else if (seconds < 3600) {
			// Integer division truncates: an age of 119 seconds gives 1 minute, and 7199 seconds
			// gives 1 hour on the next branch.
			return seconds / 60 + "分钟前";
		} else if (seconds < 86400) {
			return seconds / 3600 + "小时前";
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
	}

	/** As formatTime(long), for a server time in seconds. */
	public static String formatTime(String seconds) {
		if (seconds == null || seconds.isEmpty()) return "";
		// Parsed as a double and scaled before the cast, so "1.5" becomes 1500 ms; a non-numeric
		// string throws NumberFormatException.
		return formatTime((long) (Double.parseDouble(seconds) * 1000));
	}

	public static String formatTimestamp(String seconds) {
		return formatTime(seconds);
	}

	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/** The name of a Time.weekDay, 0 being Sunday. */
	public static String getWeekdayName(int weekDay) {
		// Only 0 to 6 are valid; any other value throws ArrayIndexOutOfBoundsException.
		return WEEKDAYS[weekDay];
	}
}
