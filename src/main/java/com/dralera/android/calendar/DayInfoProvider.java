/*
 * Looks a day up in two parallel tables of month-day keys and names; the year is not read.
 */
package com.dralera.android.calendar;

/**
 * Text shown with a calendar day: the name of a fixed-date festival, or "" on other days.
 */
public class DayInfoProvider {

	private static final int[] DATES = { 101, 214, 308, 312, 401, 501, 504, 601, 701, 801, 910, 1001, 1225 };
	private static final String[] NAMES = { "元旦", "情人节", "妇女节", "植树节", "愚人节", "劳动节", "青年节", "儿童节",
			"建党节", "建军节", "教师节", "国庆节", "圣诞节" };

	/** The flag is passed by the adapter as false and does not change the text. */
	public String getDayInfo(int year, int month, int day, boolean flag) {
		// Month 3, day 8 becomes key 308 and matches the third entry.
		int key = month * 100 + day;
		for (int i = 0; i < DATES.length; i++) {
			if (DATES[i] == key) {
				return NAMES[i];
			}
		}
		return "";
	}
}
