/*
 * Queues a profile upload while the network is off, so it stays as a row of the sync table, then
 * restores the network and opens the splash screen. The test takes the next service intent the
 * splash started and checks that it names PushPulseService. It builds the service with that intent
 * and runs onStartCommand, then waits until the sync table is empty, which shows the heartbeat
 * sent the kept row. pending() is the only measure used, and StudyTab's backend is stopped in
 * finally.
 */
package com.dralera.android.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dralera.android.activity.SplashActivity;
import com.dralera.android.cache.HashStore;
import com.dralera.android.fragment.StudyTab;
import com.dralera.android.sync.Sync;
import com.dralera.android.sync.UserInfoSync;
import com.dralera.android.sys.catalog.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push heartbeat the start screen starts: it sends what could not be sent before. */
@RunWith(RobolectricTestRunner.class)
public class PushPulseServiceTest {

	@Test
	public void splashStartsTheHeartbeatWhichSendsTheProfileKeptOffline() throws Exception {
		StudyTab tab = new StudyTab();
		try {
			StudyTab.signIn();
			// Empties the sync table first so the counts start from zero; rows left by earlier
			// tests in the same database would keep pending() from ever reading exactly 1.
			HashStore.getDatabase().delete("sync", null, null);
			UserSession.setNickname("小林");
			ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// The active network is kept here so it can be put back once the upload has been
			// stored.
			NetworkInfo network = cm.getActiveNetworkInfo();
			shadowOf(cm).setActiveNetworkInfo(null);
			Sync upload = new Sync();
			upload.setMethod(2);
			UserInfoSync.submit(upload);
			// With no active network the upload is kept instead of sent, so exactly one row waits.
			StudyTab.waitFor(() -> pending() == 1);
			shadowOf(cm).setActiveNetworkInfo(network);

			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			Intent heartbeat = shadowOf(splash).getNextStartedService();
			assertEquals(PushPulseService.class.getName(), heartbeat.getComponent().getClassName());
			// create() only runs onCreate and delivers no intent, so onStartCommand is called by
			// hand below with the splash's intent.
			PushPulseService service = Robolectric.buildService(PushPulseService.class, heartbeat).create().get();
			assertEquals(Service.START_STICKY, service.onStartCommand(heartbeat, 0, 1));
			StudyTab.waitFor(() -> pending() == 0);
		} finally {
			tab.backend.stop();
		}
	}

	/**
	 * Counts the rows of the sync table, one per stored upload. The cursor is closed before
	 * returning, so the repeated polls from waitFor do not leave cursors open.
	 */
	private static int pending() {
		Cursor rows = HashStore.getDatabase().rawQuery("select id from sync", null);
		int n = rows.getCount();
		rows.close();
		return n;
	}
}
