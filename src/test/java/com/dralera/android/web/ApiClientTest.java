/*
 * Sends real requests through ApiClient to the backend from BackendTest and checks where results
 * end up: the feature switches in HashStore, and sync uploads as rows of the sync table. Failures
 * keep the upload. An expired session signs the user out and records error code 400, while no
 * network or a refused connection keeps the row with error code 0. waitFor idles the main looper
 * because responses reach their handlers through it.
 */
package com.dralera.android.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;

import com.dralera.android.BackendTest;
import com.dralera.android.LibSettings;
import com.dralera.android.cache.HashStore;
import com.dralera.android.proxy.ClientFunctionProxy;
import com.dralera.android.sync.Sync;
import com.dralera.android.sync.SyncManager;
import com.dralera.android.sync.UserInfoSync;
import com.dralera.android.sys.catalog.UserSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Requests from ApiClient through loopj to the backend stand-in and back into the tree's handlers. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends BackendTest {

	/**
	 * Up to 1500 rounds of 20 ms, about 30 s in all. It is package-private, so other tests of this
	 * package can call it.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void featureSwitchesAreFetchedAndCached() throws Exception {
		backend.setFunction("wenda", true);
		// The fetch stores the reply as JSON under client_function_key, so a non-null value there
		// means it came back.
		new ClientFunctionProxy().deliver(0, 0, null);
		waitFor(() -> HashStore.getValue("client_function_key") != null);
		assertTrue(new JSONObject(HashStore.getValue("client_function_key")).getBoolean("wenda"));
	}

	@Test
	public void expiredSessionSignsOutAndKeepsTheUploadForLater() throws Exception {
		UserSession.setAuthenticated(true);
		Sync upload = new Sync();
		upload.setMethod(2);
		upload.setLogin(1);
		UserInfoSync.submit(upload);
		// the row's error code is written after the sign-out
		waitFor(() -> !UserSession.isAuthenticated() && pendingSyncs() == 1 && lastErrorCode() == 400);
	}

	@Test
	public void noNetworkFailsAtOnceAndKeepsTheUpload() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the request fails before anything is sent.
		shadowOf(cm).setActiveNetworkInfo(null);
		Sync upload = new Sync();
		upload.setMethod(2);
		UserInfoSync.submit(upload);
		waitFor(() -> pendingSyncs() == 1);
		// The row keeps errorcode 0, unlike the 400 a server refusal writes.
		assertEquals(0, lastErrorCode());
	}

	@Test
	public void unreachableServerFailsTheRequestAndKeepsTheUpload() throws Exception {
		// nothing listens on port 1: loopj's connection failure reaches onRequestFailed
		LibSettings.setHostServer("http://127.0.0.1:1");
		// Reapplied so the stage handler's URLs use the new host.
		LibSettings.applyStageHandler(LibSettings.getStage());
		// no row an earlier test of this JVM left
		HashStore.getDatabase().delete("sync", null, null);
		Sync upload = new Sync();
		upload.setMethod(2);
		UserInfoSync.submit(upload);
		waitFor(() -> pendingSyncs() == 1);
		assertEquals(0, lastErrorCode());
	}

	/**
	 * Reads errorcode from the first sync row. On an empty table moveToFirst fails and getInt
	 * throws, so it is only called once a row is known to exist.
	 */
	private static int lastErrorCode() {
		Cursor c = HashStore.getDatabase().rawQuery("select errorcode from sync", null);
		c.moveToFirst();
		int code = c.getInt(0);
		c.close();
		return code;
	}

	/**
	 * Counts sync rows; the column selected does not matter.
	 */
	private static int pendingSyncs() {
		Cursor c = HashStore.getDatabase().rawQuery("select errorcode from sync", null);
		int n = c.getCount();
		c.close();
		return n;
	}
}
