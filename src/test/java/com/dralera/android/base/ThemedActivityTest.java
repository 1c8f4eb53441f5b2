/*
 * Checks that ExerciseActivity picks day or night from the clock until the user toggles it in the
 * title bar's more menu, and that the toggle is stored in the "thememode" preferences and read by
 * later screens. Setup pins Robolectric's clock at noon today, so the first screen opens in day
 * mode. The test later moves the same Calendar to 22:00 to show the clock decides again once day
 * has been chosen a second time. open() builds the practice screen and toggle() drives the popup
 * menu.
 */
package com.dralera.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.widget.ListView;

import com.dralera.android.activity.ExerciseActivity;
import com.dralera.android.fragment.StudyTab;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** Day and night for the themed screens: the clock's choice, a choice made in the exercise menu, kept for the next screens. */
@RunWith(RobolectricTestRunner.class)
public class ThemedActivityTest {
	private StudyTab tab;
	/**
	 * Shared by setup and the test: setting the hour keeps today's date and the current minutes,
	 * and each change takes effect only once it is pushed to SystemClock.
	 */
	private final Calendar clock = Calendar.getInstance();

	@Before
	public void atNoon() throws Exception {
		tab = new StudyTab();
		clock.set(Calendar.HOUR_OF_DAY, 12);
		// The first assertFalse on isNightMode relies on this noon time.
		SystemClock.setCurrentTimeMillis(clock.getTimeInMillis());
	}

	@After
	public void stop() {
		// @After runs even when the test fails, so the backend is stopped every time.
		tab.backend.stop();
	}

	@Test
	public void nightChosenByDayIsKeptUntilDayIsChosenAgainThenTheClockDecides() {
		ExerciseActivity first = open();
		assertFalse(first.isNightMode());
		// One toggle from day mode writes the choice that the two preference checks below read.
		toggle(first);
		SharedPreferences prefs = first.getSharedPreferences("thememode", 0);
		assertEquals(4112, prefs.getInt("thememode", 0));
		// The flag is read with a default of true, so this passes only if the toggle wrote false.
		assertFalse(prefs.getBoolean("thememodeoffer", true));

		// A new screen at the same noon time shows night, so it follows the stored choice rather
		// than the clock.
		ExerciseActivity next = open();
		assertTrue(next.isNightMode());
		assertEquals(R.style.NightTheme, (int) ReflectionHelpers.callInstanceMethod(next, "getThemeResId"));
		// day chosen again is the clock's choice: the clock decides from now on
		toggle(next);
		// Read with a default of false, so true here must have been written by the second toggle.
		assertTrue(prefs.getBoolean("thememodeoffer", false));
		clock.set(Calendar.HOUR_OF_DAY, 22);
		SystemClock.setCurrentTimeMillis(clock.getTimeInMillis());
		// No toggle happens between the clock change and this open, so night here comes from the
		// 22:00 time.
		assertTrue(open().isNightMode());
	}

	/** The practice the home tab's frequent-questions entry starts. */
	private static ExerciseActivity open() {
		// The same extras HomeFragmentTest expects from the frequent-questions entry: task_type
		// 27, subtype 1.
		Intent practice = new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class).putExtra("flag-type", 1)
				.putExtra("pageKemu", 1).putExtra("module_name", "集合与逻辑用语").putExtra("title", "集合与逻辑用语")
				.putExtra("task_type", 27).putExtra("subtype", 1).putExtra("shouldFetch", true);
		// setup() takes the activity through create, start and resume to visible, so action_more
		// exists when toggle() clicks it.
		return Robolectric.buildActivity(ExerciseActivity.class, practice).setup().get();
	}

	/** Taps 夜间 / 白天, the fourth row of the title bar's "more" menu. */
	private static void toggle(ExerciseActivity screen) {
		screen.findViewById(R.id.action_more).performClick();
		// The latest popup window the application shadow tracks is the one action_more just
		// opened, and its content view is the row list.
		ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// A row built by getView is detached, so clicking it reaches only the listeners set on
		// that row; index 3 is the fourth row.
		rows.getAdapter().getView(3, null, rows).performClick();
		// Runs 400 ms of main-looper time so work posted by the toggle finishes before the
		// preferences are read.
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
	}
}
