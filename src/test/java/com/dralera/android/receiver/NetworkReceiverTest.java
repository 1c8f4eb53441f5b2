/*
 * Opens AboutActivity, clears the active network, and sends the connectivity broadcast three
 * times, reading the toast after each. The first broadcast shows the network-lost toast and a
 * second one at once shows none. After 61 seconds of main-looper time the toast shows again, so
 * the one-a-minute limit is measured on the looper's clock, not the wall clock.
 */
package com.dralera.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.dralera.android.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The notice every open screen gives when the network is lost: once a minute at most. */
@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {

	/**
	 * Clears earlier toasts, sends the broadcast, and runs the main looper so the receiver acts.
	 * It returns the latest toast's text, or null when no toast was shown.
	 */
	private static String lostNotice(AboutActivity screen) {
		ShadowToast.reset();
		screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	@Test
	public void lostNetworkIsToldOnceAMinute() {
		AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
		shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("用户网络已断，检查网络", lostNotice(screen));
		assertNull(lostNotice(screen));
		// Moves the main looper's clock just past one minute; no real time passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("用户网络已断，检查网络", lostNotice(screen));
	}
}
