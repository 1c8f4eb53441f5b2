/*
 * Tests where SplashActivity sends the user next and how its home-screen shortcut prompt behaves.
 * Setup wipes the static hash store and removes the active network, so every test starts as a
 * fresh offline install. next() marks the prompt as answered, launches Splash, advances 1.5 s of
 * looper time past its wait and returns the screen Splash started. guideSeen stores the current
 * version code under guide_show so that the guide is skipped. The shortcut tests instead answer
 * the prompt through choose, or register the Launcher provider so the shortcut counts as already
 * present.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.Button;

import com.dralera.android.AppInfo;
import com.dralera.android.LibSettings;
import com.dralera.android.cache.HashStore;
import com.dralera.android.navigation.NavigationPageActivity;
import com.dralera.android.sys.catalog.UserSession;
import com.telvivia.tifenapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The launcher screen: where it goes next, and its home-screen shortcut prompt. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Before
	public void freshInstallOffline() {
		// the store is static and outlives the test before: start from a fresh install
		HashStore.getDatabase().delete("hash", null, null);
		// offline, the syncs a signed-in start sends fail at once and leave the session alone
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Launches Splash (its shortcut prompt answered before), lets its wait pass and returns the screen it started. */
	private static Intent next() {
		// 3 is one of the two values an answered prompt leaves behind (see choose), so Splash
		// skips the prompt and goes straight to its timed wait.
		HashStore.putValue("SHORTCUT_INSTALLED", "3");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// 1500 ms of main looper time covers Splash's wait before it starts the next screen and
		// finishes.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	private static void guideSeen() {
		HashStore.putValue("guide_show", String.valueOf(AppInfo.getVersionCode()));
	}

	@Test
	public void firstRunOfThisVersionOpensTheGuideOnce() {
		assertEquals(NavigationPageActivity.class.getName(), next().getComponent().getClassName());
		// Showing the guide records the current version code, so the guide opens once per version.
		assertEquals(AppInfo.getVersionCode(), HashStore.getIntValue("guide_show"));
	}

	@Test
	public void guideEntersFromItsLastPageThroughSplashAtOnce() {
		NavigationPageActivity guide = Robolectric.buildActivity(NavigationPageActivity.class, next()).setup().get();
		ShadowLooper.idleMainLooper();
		android.support.v4.view.ViewPager pages = NavigationPageActivity.getViewPager(guide);
		assertEquals(3, pages.getAdapter().getCount());
		android.widget.TextView enter = NavigationPageActivity.getTitleView(guide);
		// The enter button stays disabled until the third and last page, index 2, is current.
		assertFalse(enter.isEnabled());
		pages.setCurrentItem(2);
		assertTrue(enter.isEnabled());
		enter.performClick();
		// Idling 400 ms runs the delayed start of Splash, which must carry wait_time 0 (the
		// default of -1 marks a missing extra).
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		Intent splash = shadowOf(guide).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
		assertEquals(0, splash.getIntExtra("wait_time", -1));
		assertTrue(guide.isFinishing());
	}

	@Test
	public void signedOutUserGoesToLogin() {
		guideSeen();
		assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void newAccountGoesToItsProfile() {
		guideSeen();
		UserSession.setAuthenticated(true);
		// Authenticated and marked as created means a new account, which goes to
		// PersonInfoActivity with hideShare 1; authenticated alone, in the next test, goes to
		// MainActivity.
		LibSettings.setCreated(true);
		Intent next = next();
		assertEquals(PersonInfoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("hideShare", 0));
	}

	@Test
	public void knownAccountGoesToMain() {
		guideSeen();
		UserSession.setAuthenticated(true);
		assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void shortcutPromptMustCreatesTheShortcutAndGoesOn() {
		choose("必须的");
		assertTrue(shortcutRequested());
	}

	@Test
	public void shortcutPromptNoThanksCreatesNoneAndGoesOn() {
		choose("不用了");
		assertFalse(shortcutRequested());
	}

	@Test
	public void shortcutAlreadyOnTheHomeScreenIsNotOffered() {
		// Registering Launcher under the launcher3 settings authority makes the shortcut look
		// installed, so no prompt appears and Splash only waits and finishes.
		Robolectric.setupContentProvider(Launcher.class, "com.android.launcher3.settings");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(null, ShadowDialog.getLatestDialog());
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertTrue(splash.isFinishing());
	}

	/** Launches Splash with no shortcut on the home screen, and taps the prompt's button of these words. */
	private static void choose(String words) {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		// Taps whichever of the two dialog buttons carries the given words; if neither matches,
		// nothing is tapped and the checks below fail.
		for (int id : new int[] { R.id.dialog_left, R.id.dialog_right }) {
			Button button = (Button) prompt.findViewById(id);
			if (words.equals(button.getText().toString())) {
				button.performClick();
			}
		}
		// either choice goes on at once, and the prompt is not shown again
		assertEquals(NavigationPageActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		int state = HashStore.getIntValue("SHORTCUT_INSTALLED");
		// Either answer stores 3 or 5 under SHORTCUT_INSTALLED, which keeps the prompt from being
		// shown on a later launch.
		assertTrue(state == 3 || state == 5);
	}

	private static boolean shortcutRequested() {
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			// A shortcut request is a broadcast with the launcher's INSTALL_SHORTCUT action, and
			// any one of them counts.
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
				return true;
			}
		}
		return false;
	}

	/** A launcher whose favorites table lists the app's name, so ShortcutHelper.hasShortcut is true. */
	public static class Launcher extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "title" });
			// Echoes the first selection argument back as the title, so whatever title the lookup
			// asks for is found; a null or empty args array would throw here.
			cursor.addRow(new Object[] { args[0] });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
