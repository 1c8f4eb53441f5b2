/*
 * Walks a new account's profile screen, opened the way the login screen opens it, then on through
 * the textbook setting to the main screen. A StudyTab backend stays up for each test. The picked
 * year is checked in both the session and the screen before next is clicked. Each following screen
 * is built from the intent the previous one started.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dralera.android.fragment.StudyTab;
import com.dralera.android.sys.catalog.UserSession;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile a new account fills in after its first sign-in, going on through the textbooks to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {
	private StudyTab tab;

	@Before
	public void startBackend() throws Exception {
		tab = new StudyTab();
	}

	@After
	public void stopBackend() {
		tab.backend.stop();
	}

	@Test
	public void pickedYearIsKeptAndNextLeadsThroughTheTextbooksToMain() {
		// as the login screen opens it for a new account
		PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class,
				new Intent().putExtra("hideShare", 1)).setup().get();
		MeTab.click(info, R.id.relative_year);
		// Option 1 of the year list is the year after the current one, as the two assertions below
		// show.
		StudyTab.choose(info, "year", 1);
		String year = String.valueOf(UserSession.getCalendarYear() + 1);
		assertEquals(year, UserSession.getUserYearText());
		assertEquals(year, ((TextView) info.findViewById(R.id.tv_year)).getText().toString());

		MeTab.click(info, R.id.next_btn);
		assertTrue(info.isFinishing());
		Intent textbooks = shadowOf(info).getNextStartedActivity();
		assertEquals(TeachingMaterialSetting.class.getName(), textbooks.getComponent().getClassName());
		TeachingMaterialSetting setting = Robolectric.buildActivity(TeachingMaterialSetting.class, textbooks).setup().get();
		// The textbook screen is built from the intent the profile screen started, so it gets the
		// same extras a real start would.
		MeTab.click(setting, R.id.next_btn);
		assertEquals(MainActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
		assertTrue(setting.isFinishing());
	}
}
