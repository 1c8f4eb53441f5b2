/*
 * Builds the main screen under Robolectric, with a backend from StudyTab started before each test
 * and stopped after it. One test walks the options menu by the ordinals of MainMenuItem. The other
 * builds the screen three times over the same saved settings to follow the junior-high upgrade
 * offer from declined, to taken, to gone.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import com.dralera.android.LibSettings;
import com.dralera.android.fragment.HomeFragment;
import com.dralera.android.fragment.StudyTab;
import com.dralera.android.sys.catalog.UserSession;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's own jobs: its first tab, its options menu and the offer to a junior-high leaver to move on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private StudyTab tab;

	@Before
	public void startBackend() throws Exception {
		tab = new StudyTab();
	}

	@After
	public void stop() {
		tab.backend.stop();
	}

	@Test
	public void menuRatesTheAppOpensFeedbackAndAsksBeforeLeaving() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the start checks the home tab once: one home fragment
		assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
		// Menu item ids are the ordinals of MainMenuItem, so reordering that enum changes which
		// item each click hits.
		shadowOf(main).clickMenuItem(MainMenuItem.MARKAPP.ordinal());
		// The started intent carries the market intent inside EXTRA_INTENT, so it is unwrapped
		// before its data is checked.
		Intent market = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
		assertTrue(LibSettings.isFeedbackMarked());
		shadowOf(main).clickMenuItem(MainMenuItem.FEEDBACK.ordinal());
		StudyTab.started(main, FeedBackActivity.class);
		shadowOf(main).clickMenuItem(MainMenuItem.EXIT.ordinal());
		assertTrue(main.dialog.isShowing());
	}

	@Test
	public void juniorLeaverIsOfferedTheStudyInfoUntilTakingIt() {
		// the exam year is compared with today's; Robolectric's clock starts in 1970
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		LibSettings.saveStage("chuzhong");
		// With the stage set to chuzhong and the exam year set to last year, the next main screen
		// built shows the offer dialog.
		UserSession.setUserYear(UserSession.getCalendarYear() - 1);
		MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
		later.dialog.findViewById(R.id.dialog_left).performClick();
		assertEquals(1, LibSettings.getUpgradeFlag());
		// Declining sets the upgrade flag to 1, but a new main screen still shows the offer; only
		// taking it removes the dialog on later starts.
		MainActivity take = Robolectric.buildActivity(MainActivity.class).setup().get();
		take.dialog.findViewById(R.id.dialog_right).performClick();
		StudyTab.started(take, StudyInfoActivity.class);
		assertTrue(LibSettings.isJuniorUpgraded());
		assertNull(Robolectric.buildActivity(MainActivity.class).setup().get().dialog);
	}
}
