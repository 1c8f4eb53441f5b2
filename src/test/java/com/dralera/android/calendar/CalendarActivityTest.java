/*
 * Tests the sign-in calendar opened from the me tab, and the month grid behind it. MeTab provides
 * the running MainActivity plus helpers to open screens, click views and wait. The sign-in test
 * clears SignInDao first, so the button starts in the not-signed state. The grid tests build
 * CalendarAdapter directly from a month offset, a year and a 1-based month, and check the
 * Sunday-first grid of 35 or 42 cells and the wrap across year ends. The fling test swipes the
 * first flipper child and reads the month header.
 */
package com.dralera.android.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.text.format.Time;
import android.widget.TextView;

import com.dralera.android.activity.MeTab;
import com.dralera.android.entity.SignInStats;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The sign-in calendar of the me tab: signing in through /users/checkin marks today. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {
	private MeTab tab;

	@Before
	public void openTab() throws Exception {
		// the Android clock (Time.setToNow) reads today as the server and the database do
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		tab = new MeTab();
	}

	@After
	public void stop() {
		// Runs after every test, including failed ones.
		tab.stop();
	}

	@Test
	public void signingInMarksTodayAndKeepsItsRights() throws Exception {
		// Clears stored sign-ins so the first button text does not depend on earlier tests.
		SignInDao.clearSignIns();
		CalendarActivity calendar = MeTab.open(tab.main, R.id.signin, CalendarActivity.class);
		TextView button = (TextView) calendar.findViewById(R.id.signin_status);
		assertEquals("签到享特权", button.getText().toString());
		MeTab.click(calendar, R.id.signin_status);
		// Waits on the stored sign-in rather than a fixed delay, because the button text is
		// checked right after.
		MeTab.waitFor(SignInDao::isSignedToday);

		assertEquals("明日再来", button.getText().toString());
		assertFalse(button.isClickable());
		Time now = new Time();
		now.setToNow();
		Day today = new Day();
		today.year = now.year;
		// Time.month is 0-based and Day.month is 1-based, as the grid tests show with October as
		// 10.
		today.month = now.month + 1;
		today.dayOfMonth = now.monthDay;
		assertTrue(calendar.calendarAdapter.isSignedIn(today));
		SignInStats rights = SignInDao.getTodaySignIn();
		assertEquals(10, rights.total_times);
		assertEquals(1, rights.count);
	}

	@Test
	public void monthGridStartsOnSundayWithFiveOrSixRows() {
		// October 2016 begins on a Saturday: six rows, the 1st in the seventh cell after 25-30 September
		CalendarAdapter october = new CalendarAdapter(tab.main, 0, 2016, 10);
		// 6 leading September days plus October's 31 make 37 cells, more than 5 weeks, so the grid
		// grows to 6 × 7 = 42.
		assertEquals(42, october.getCount());
		assertEquals(25, october.getDay(0).dayOfMonth);
		assertEquals(9, october.getDay(0).month);
		assertEquals(1, october.getDay(6).dayOfMonth);
		// February 2015 begins on a Sunday and has 28 days: five rows; one month on is March
		assertEquals(35, new CalendarAdapter(tab.main, 0, 2015, 2).getCount());
		assertEquals(3, new CalendarAdapter(tab.main, 1, 2015, 2).getSelectedDay().month);
	}

	@Test
	public void monthsWrapAtTheYearsEnds() {
		// one month back from January 2016 is December 2015
		CalendarAdapter december = new CalendarAdapter(tab.main, -1, 2016, 1);
		assertEquals(2015, december.getSelectedDay().year);
		assertEquals(12, december.getSelectedDay().month);
		// December 2015's grid ends on 2 January 2016; January 2016's begins on 27 December 2015
		assertEquals(1, december.getDay(34).month);
		assertEquals(2016, december.getDay(34).year);
		// January 2016 starts on a Friday, so five December days, 27 to 31, fill cells 0–4.
		Day first = new CalendarAdapter(tab.main, 0, 2016, 1).getDay(0);
		assertEquals(12, first.month);
		assertEquals(2015, first.year);
	}

	@Test
	public void aFlingToTheLeftOverTheMonthShowsTheNextMonth() {
		CalendarActivity calendar = MeTab.open(tab.main, R.id.signin, CalendarActivity.class);
		View grid = calendar.flipper.getChildAt(0);
		long t = SystemClock.uptimeMillis();
		// A 340 px leftward travel (x 400 to 60) in 40 ms; the three moves, 80 px apart, give the
		// gesture handling samples to measure speed.
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 100, 0));
		for (int i = 1; i <= 3; i++) {
			grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 400 - 80 * i, 100, 0));
		}
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 60, 100, 0));
		Calendar next = Calendar.getInstance();
		next.add(Calendar.MONTH, 1);
		// The header is year, 年, 1-based month, 月 and a tab; Calendar.add carries December into
		// January of the next year.
		assertEquals(next.get(Calendar.YEAR) + "年" + (next.get(Calendar.MONTH) + 1) + "月\t",
				calendar.currentMonth.getText().toString());
	}
}
