/*
 * Value type for a grid cell whose equality and hash use the date fields only.
 */
package com.dralera.android.calendar;

/**
 * One cell of the month grid: year, month (1-12; CalendarAdapter also writes 0 and 11 for the
 * neighbouring months of January and December), day of month and its festival text.
 */
public class Day {
	public int year;
	public int month;
	public int dayOfMonth;
	public String info;

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Day)) {
			return false;
		}
		Day d = (Day) o;
		// info is left out, so the same date with or without festival text is equal.
		return d.year == year && d.month == month && d.dayOfMonth == dayOfMonth;
	}

	@Override
	public int hashCode() {
		// Agrees with equals: year 1, month 3, day 8 gives 10308, and month 0 still gives distinct
		// codes.
		return year * 10000 + month * 100 + dayOfMonth;
	}

	@Override
	public String toString() {
		return year + "-" + month + "-" + dayOfMonth + (info == null || info.length() == 0 ? "" : " " + info);
	}
}
