/*
 * Logs the day behind a clicked calendar cell when that cell belongs to the shown month; clicks on
 * padding cells from other months are ignored.
 */
package com.dralera.android.calendar;

import android.view.View;
import android.widget.AdapterView;

import com.dralera.android.util.Logger2;

//当单击某一天时 
class DayClickListener implements AdapterView.OnItemClickListener {

	final CalendarActivity activity;
	
	DayClickListener(CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final int firstDay = activity.calendarAdapter.getFirstDayPosition();
		final int lastDay = activity.calendarAdapter.getLastDayPosition();
		// Both adapter positions carry an extra seven, so this test reduces to firstWeekdayOffset
		// <= position <= firstWeekdayOffset + daysInMonth - 1.
		if(firstDay <= position +7 && position <= lastDay-7){
			Logger2.log("clickDay: " + activity.calendarAdapter.getDay(position).toString());
		}
	}
	
}
