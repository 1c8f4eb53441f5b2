/*
 * Calendar arithmetic helper; the day table covers months 0 to 12 only.
 */
package com.dralera.android.calendar;

import java.util.Calendar;

/**
 * Month arithmetic of the sign-in calendar. Months count from 1; month 0 stands for the December
 * before (CalendarAdapter asks for "month - 1" of January).
 */
public class MonthCalculator {

	/**
	 * Index 0 is the December before January, so the table has 13 entries, and a month above 12
	 * throws.
	 */
	private static final int[] DAYS = { 31, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

	public boolean isLeapYear(int year) {
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	public int getDaysOfMonth(boolean leapYear, int month) {
		// Only February of a leap year leaves the table, giving 29.
		return month == 2 && leapYear ? 29 : DAYS[month];
	}

	/** Column of the month's first day in a grid starting on Sunday (0 = Sunday, 6 = Saturday). */
	public int getWeekdayOfFirstDay(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.clear();
		// Calendar counts months from 0, hence month - 1. Month 0 becomes -1, which the lenient
		// Calendar rolls to the December before. DAY_OF_WEEK is 1 for Sunday, so Sunday gives 0.
		c.set(year, month - 1, 1);
		return c.get(Calendar.DAY_OF_WEEK) - 1;
	}
}
