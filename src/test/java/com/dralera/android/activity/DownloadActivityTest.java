/*
 * Checks the me tab's app-recommendation screen. An app served by the MeTab backend appears in the
 * list, and tapping it queues one DownloadManager request for its APK url. The request's id is
 * recorded in the downloadId preference, and a DOWNLOAD_COMPLETE broadcast makes DownloadReceiver
 * drop exactly that id and its label. A fresh MeTab is made before each test and stopped after it.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.dralera.android.cache.HashStore;
import com.dralera.android.receiver.DownloadReceiver;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** 应用推荐 of the me tab: the apps of /message/apps, and a tap queueing the APK in DownloadManager, its end
 * taken off the record. */
@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
	/**
	 * Holds the main activity and backend for one test; replaced before every test.
	 */
	private MeTab tab;

	@Before
	public void openTab() throws Exception {
		tab = new MeTab();
	}

	@After
	public void stop() {
		tab.stop();
	}

	@Test
	public void recommendedAppIsListedAndItsDownloadQueued() throws Exception {
		// the app keeps its database between tests: ask the server, not an earlier reply
		HashStore.removeValue("recommend_apps_key");
		tab.backend.add("apps", Map.of("name", "错题助手", "package", "com.example.cuoti",
				"url", "http://127.0.0.1/cuoti.apk", "icon", "", "description", "错题拍照整理"));
		DownloadActivity apps = MeTab.open(tab.main, R.id.app_recommend, DownloadActivity.class);
		ListView list = (ListView) apps.findViewById(R.id.listview);
		MeTab.waitFor(() -> list.getAdapter().getCount() == 1);
		MeTab.clickItem(list, 0);

		DownloadManager downloads = (DownloadManager) apps.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(downloads).getRequestCount());
		String ids = apps.prefs.getString("downloadId", "");
		// downloadId holds ids joined by "##", and the last one is the request just queued; for
		// "…##12" the substring after the final "##" parses to 12.
		long id = Long.parseLong(ids.substring(ids.lastIndexOf("##") + 2));
		assertEquals("http://127.0.0.1/cuoti.apk", shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());
		assertTrue(DownloadReceiver.downloadLabels.containsValue("错题助手"));

		// the manifest's receiver takes the finished download off the record, and only that one
		String other = ids.substring(0, ids.lastIndexOf("##")) + "##" + id + "7";
		apps.prefs.edit().putString("downloadId", ids + "##" + id + "7").commit();
		shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		apps.getApplicationContext().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		// The broadcast is delivered through the main looper, so idling it runs the receiver
		// before the preference is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(other, apps.prefs.getString("downloadId", ""));
		assertFalse(DownloadReceiver.downloadLabels.containsKey(id));
	}
}
