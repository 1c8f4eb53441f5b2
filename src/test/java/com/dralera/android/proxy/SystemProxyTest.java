/*
 * Checks what a signed-in start fetches and syncs through SplashActivity. setUp clears the message
 * table, signs in and loads the backend with a tip and two wenda messages. start() only builds the
 * splash screen. Each test then waits on HashStore keys, database rows or backend state that the
 * background requests fill in, and advances the looper clock for work that is scheduled later.
 */
package com.dralera.android.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import com.dralera.android.AppInfo;
import com.dralera.android.KemuParser;
import com.dralera.android.activity.ExerciseActivity;
import com.dralera.android.activity.MainActivity;
import com.dralera.android.activity.SplashActivity;
import com.dralera.android.cache.HashStore;
import com.dralera.android.fragment.StudyTab;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.ApiResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telvivia.tifenapp.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/** What a signed-in start (SplashActivity → SystemProxy.refreshUserState) fetches and syncs for the user: data, messages, tips, favourites. */
@RunWith(RobolectricTestRunner.class)
public class SystemProxyTest {
	private StudyTab tab;

	@Before
	public void signedInStart() throws Exception {
		tab = new StudyTab();
		HashStore.getDatabase().delete("message", null, null);
		StudyTab.signIn();
		// the tips are kept in memory once read: every test of this JVM serves the same one
		tab.backend.add("talks", Map.of("content", "错题是最好的老师"));
		// Two wenda messages, w1 and w2. Both should arrive unread.
		tab.backend.add("messages", Map.of("id", "w1", "type", "wenda", "content", Map.of("kind", "solution", "problem_id", "7")));
		tab.backend.add("messages", Map.of("id", "w2", "type", "wenda", "content", Map.of("kind", "solution", "problem_id", "8")));
		HashStore.putValue("guide_show", String.valueOf(AppInfo.getVersionCode()));
		HashStore.putValue("SHORTCUT_INSTALLED", "3");
	}

	/** Launches the app's start screen, signed in. */
	private static void start() {
		// setup() drives the splash screen through its lifecycle, which starts the signed-in sync.
		Robolectric.buildActivity(SplashActivity.class).setup();
	}

	@After
	public void stop() {
		// Only the backend is stopped here. The app state is reset by the next StudyTab.
		tab.backend.stop();
	}

	@Test
	public void startFetchesAppsMessagesStatsTipsAndSwitchesAndTheLoadingPageShowsTheTip() throws Exception {
		tab.backend.setFunction("wenda", true);
		start();
		// Four separate requests must all land: messages, recommended apps, report detail and the
		// tip.
		StudyTab.waitFor(() -> MessageProxy.getUnreadCount(2) == 2 && HashStore.getValue("recommend_apps_key") != null
				&& HashStore.getValue("report_detail") != null && HashStore.getValue("mobile_talk_content") != null);
		// the feature switches are asked for on the daemon, 3 s later
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		StudyTab.waitFor(() -> HashStore.getValue("client_function_key") != null);
		assertTrue(new JSONObject(HashStore.getValue("client_function_key")).getBoolean("wenda"));

		// the start stored a batch of frequent questions: the big-question entry shows the loading page
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.datijingxuan).performClick();
		Intent big = StudyTab.started(main, ExerciseActivity.class);
		// the tip shows while the questions are on their way (the stand-in answers once let go)
		synchronized (tab.backend) {
			// The lock is released only after the assertion, so the questions reply can come later
			// without affecting what is checked.
			ExerciseActivity loading = Robolectric.buildActivity(ExerciseActivity.class, big).setup().get();
			assertEquals("错题是最好的老师", ((TextView) loading.findViewById(R.id.tv_content)).getText().toString());
		}
	}

	@Test
	public void favouritesAndWrongItemsKeptOnTheServerComeBack() throws Exception {
		// Both tables are emptied, so only what comes from the server can satisfy the waits.
		HashStore.getDatabase().delete("collection_item", null, null);
		HashStore.getDatabase().delete("wrong_items", null, null);
		// g101 is kept on the server as a favourite and g102 as a wrong item.
		keptOnTheServer("g101", "timu");
		keptOnTheServer("g102", "wrong");
		start();
		// the daemon asks 1 s (favourites) and 4 s (wrong items) after the start
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		int kemu = KemuParser.indexOfSubject("gaozhongshuxue");
		StudyTab.waitFor(() -> CollectionProxy.isCollectionItemExisting("g101", kemu) && count("wrong_items", "g102") == 1);
		// The wrong item must not be counted among the favourites.
		assertEquals(0, count("collection_item", "g102"));
	}

	/** Adds the question to the signed-in user's list of this type on the server, as another device does. */
	private static void keptOnTheServer(String qid, String type) throws Exception {
		RequestParams params = new RequestParams();
		params.put("oid", qid);
		params.put("kemu", "gaozhongshuxue");
		params.put("collection_type", type);
		final boolean[] done = new boolean[1];
		// The request goes out as a GET with the question, subject and list type, and done is set
		// once the reply arrives.
		ApiClient.get("/exer/collection/add", params, new ApiResponseHandler("[test](/exer/collection/add)") {
			@Override
			public void onDataReceived(JSONObject json) {
				done[0] = true;
			}
		});
		StudyTab.waitFor(() -> done[0]);
	}

	/**
	 * Counts the rows of a table with the given qid and closes the cursor before returning.
	 */
	private static int count(String table, String qid) {
		Cursor rows = HashStore.getDatabase().rawQuery("select qid from " + table + " where qid=?", new String[] { qid });
		int n = rows.getCount();
		rows.close();
		return n;
	}

	@Test
	public void readAndDeletedMessagesAreConfirmedAndNotPulledAgain() throws Exception {
		start();
		StudyTab.waitFor(() -> MessageProxy.getUnreadCount(2) == 2);
		// markAsRead returns true, and the unread count drops from 2 to 1.
		assertTrue(MessageProxy.markAsRead("w1"));
		assertEquals(1, MessageProxy.getUnreadCount(2));
		// The read confirmation reaches the server asynchronously, and the server records it under
		// the signed-in phone number.
		StudyTab.waitFor(() -> tab.backend.confirmed("13800000000").contains("w1"));
		// clearing the Q&A messages confirms every one of them
		MessageProxy.deleteAllOfType(2, "w2");
		assertEquals(0, MessageProxy.getVisibleCount(2));
		StudyTab.waitFor(() -> tab.backend.confirmed("13800000000").contains("w2"));

		// Removing the local rows outright means a fresh pull would bring back any message the
		// server still counts as unconfirmed.
		MessageProxy.hardDeleteByType(2);
		final boolean[] pulled = new boolean[1];
		MessageProxy.pullWendaWithListener(bundle -> {
			// A success-flag of 0 marks a pull that finished. -1 is only the fallback when the key
			// is missing.
			pulled[0] = bundle.getInt("success-flag", -1) == 0;
			return null;
		});
		StudyTab.waitFor(() -> pulled[0]);
		// Nothing comes back, so the confirmed messages are not served again.
		assertEquals(0, MessageProxy.getVisibleCount(2));
	}
}
