/*
 * Drives the settings screen opened from the me tab. It covers the message switch and its effect
 * on AlarmService, the update check driven by UmengUpdateAgent.available, the intents the rate and
 * share rows start, the about screen, and logging out. Setup opens the screen through MeTab.
 * Teardown resets the static update response the update test sets, so it cannot leak into later
 * tests, then stops the tab.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dralera.android.LibSettings;
import com.dralera.android.alarm.AlarmService;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.web.WebHttpClient;
import com.telvivia.tifenapp.R;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Settings from the "me" tab: the message switch, the update check, rating and sharing the app, about and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private MeTab tab;
	private SettingActivity settings;

	@Before
	public void openSettings() throws Exception {
		tab = new MeTab();
		settings = MeTab.open(tab.main, R.id.shezhi, SettingActivity.class);
	}

	@After
	public void stop() {
		UmengUpdateAgent.available = null;
		tab.stop();
	}

	@Test
	public void messageSwitchOffStopsTheReminderService() {
		MeTab.click(settings, R.id.messageswitch);
		assertFalse(LibSettings.isReceiveMessage());
		// The service is started only after the switch is off, and it must stop itself on its
		// first start command.
		AlarmService service = Robolectric.buildService(AlarmService.class).create().startCommand(0, 1).get();
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void updateCheckSaysLatestOrMarksTheNewVersion() {
		MeTab.click(settings, R.id.tv_update_version);
		TextView version = (TextView) settings.findViewById(R.id.tv_update_version);
		// With no update response set, the check reports the latest version and leaves
		// LibSettings.enabled false; once a response exists, the same click sets it.
		assertEquals(settings.getString(R.string.islastversion), version.getText().toString());
		assertFalse(LibSettings.enabled);
		UmengUpdateAgent.available = new UpdateResponse();
		MeTab.click(settings, R.id.tv_update_version);
		assertTrue(LibSettings.enabled);
	}

	@Test
	public void rateOpensTheAppsStorePageAndShareSendsTheAppLink() {
		MeTab.click(settings, R.id.mark);
		// The started intent carries the market intent in EXTRA_INTENT, the way a chooser intent
		// wraps its target.
		Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("market://details?id=" + settings.getPackageName(), market.getDataString());
		MeTab.click(settings, R.id.share);
		// no share app on the device: the grid offers "more", the system's own sheet
		MeTab.clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0);
		Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The text must begin with the stage handler's share text and contain the app's /app/
		// path; the text itself is the assertion message, so a failure prints it.
		assertTrue(text, text.startsWith(LibSettings.stageHandler.getShareText()) && text.contains("/app/" + settings.getPackageName()));
	}

	@Test
	public void aboutShowsTheVersionAndTheHotline() {
		AboutActivity about = MeTab.open(settings, R.id.about, AboutActivity.class);
		assertEquals("v1.0", ((TextView) about.findViewById(R.id.version_name)).getText().toString());
		MeTab.click(about, R.id.servercall_tv);
		assertEquals(Intent.ACTION_DIAL, shadowOf(about).getNextStartedActivity().getAction());
	}

	@Test
	public void logoutClearsTheSessionAndRestartsAtSplash() throws Exception {
		MeTab.click(settings, R.id.login_status);
		// dialog_left confirms the logout, and idling the main looper lets queued main-thread work
		// run before the restart and session are checked.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left).performClick();
		ShadowLooper.idleMainLooper();
		Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(),
				settings.getPackageManager().resolveActivity(restart, 0).activityInfo.name);
		assertEquals(0, restart.getIntExtra("wait_time", -1));
		assertTrue(settings.isFinishing());
		assertFalse(UserSession.isAuthenticated());
		// the session cookie is dropped before the sign-out request, so the server keeps no tie to it
		assertTrue(WebHttpClient.getCookies().isEmpty());
	}
}
