/*
 * TodayShape with a fixed paler colour; size and drawing come from the parent.
 */
package com.dralera.android.calendar;

import android.graphics.Color;

/**
 * The paler circle behind a signed day of the neighbouring months.
 */
class SignedShape extends TodayShape {

	SignedShape(CalendarAdapter adapter, float radius) {
		super(adapter, radius, Color.parseColor("#FF9FDFFF"));
	}
}
