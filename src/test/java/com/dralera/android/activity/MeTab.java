/*
 * Brings up a main screen that is signed in as phone 13800000000 and switched to the me tab, and
 * holds the static helpers the screen tests share. The constructor starts a backend, signs in
 * through the app's own ApiClient, builds MainActivity and clicks the me tab. It then waits until
 * the tab has fetched the user code and the upload token. Callers must call stop afterwards. The
 * helpers idle the main looper because the app's replies and clicks complete there.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dralera.android.LibSettings;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.ApiResponseHandler;
import com.dralera.stub.BackendStub;
import com.loopj.android.http.RequestParams;
import com.telvivia.tifenapp.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * The "me" tab inside MainActivity, signed in as a phone user of the backend stand-in (test
 * helper of the issue-11 tests).
 */
public class MeTab {
	public final BackendStub backend;
	public final ActivityController<MainActivity> controller;
	public final MainActivity main;

	public MeTab() throws Exception {
		backend = BackendStub.start(0);
		LibSettings.setHostServer("http://127.0.0.1:" + backend.getPort());
		LibSettings.applyStageHandler(LibSettings.getStage());
		// This one-slot array lets the anonymous handler hand the reply back to the constructor.
		final JSONObject[] reply = new JSONObject[1];
		RequestParams params = new RequestParams();
		params.put("username", "13800000000");
		params.put("password", "secret");
		params.put("_method", "PUT");
		ApiResponseHandler signedIn = new ApiResponseHandler("[test](/auth)") {
			@Override
			public void onDataReceived(JSONObject json) {
				reply[0] = json;
			}
		};
		// requests an earlier test left open to its stopped server may hold the client's connections
		// until their 30 s timeout, and a request may get no answer at all: sign in again each round
		for (int i = 0; i < 3 && reply[0] == null; i++) {
			// Each round posts a new request with the same handler. A failed waitFor throws
			// AssertionError, and the empty catch turns that into the next round, so up to three
			// rounds of about 30 s each run before the assertion below fails.
			ApiClient.post("/auth", params, signedIn);
			try {
				waitFor(() -> reply[0] != null);
			} catch (AssertionError stillWaiting) {
			}
		}
		assertTrue(reply[0] != null);
		// The session flag is set by hand after the reply and before MainActivity is built, so the
		// screen starts signed in.
		UserSession.setAuthenticated(true);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		click(main, R.id.main_tab_me);
		// the tab asks the server for the user code and the upload token
		waitFor(() -> UserSession.getUserCode() != null && UserSession.getUploadToken() != null);
	}

	public void stop() {
		backend.stop();
	}

	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// This runs up to 1500 rounds with a 20 ms sleep each, about 30 s in all. Each round first
		// idles the main looper so that posted callbacks run, and a condition that is already true
		// returns at once.
		for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		// A condition that is still false ends in AssertionError, which the constructor catches to
		// retry.
		assertTrue(condition.getAsBoolean());
	}

	public static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The intent of the screen started last, checked to be of the given type. */
	public static Intent started(Class<? extends Activity> type) {
		// This reads from the application's shadow, so it finds a start made from any activity.
		// Reading consumes the intent, and with nothing started next is null and getComponent
		// throws NullPointerException.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Clicks a view and sets up the screen it starts. */
	public static <T extends Activity> T open(Activity from, int id, Class<T> type) {
		click(from, id);
		T screen = Robolectric.buildActivity(type, started(type)).setup().get();
		ShadowLooper.idleMainLooper();
		return screen;
	}

	/** Clicks the row of the first filled list found under the view, as a tap would. */
	public static void clickItem(View root, int position) {
		AdapterView<?> list = findList(root);
		// The row view is built fresh from the adapter, and the position doubles as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		ShadowLooper.idleMainLooper();
	}

	private static AdapterView<?> findList(View view) {
		// An AdapterView with no adapter yet is not taken; like any other ViewGroup, its children
		// are searched depth first in child order.
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			return (AdapterView<?>) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			AdapterView<?> found = findList(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** An SMS from a sender arriving, as the radio hands it to the SMS_RECEIVED broadcast. */
	public static void receiveSms(String from, String body) {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] { smsPdu(from, body) }).putExtra("format", "3gpp"));
		ShadowLooper.idleMainLooper();
	}

	/** An SMS-DELIVER PDU in UCS-2, as the radio hands it to the SMS_RECEIVED broadcast. */
	private static byte[] smsPdu(String from, String body) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0);
		pdu.write(4);
		// The sender's digit count comes first. The digits are then packed two per byte, with the
		// second digit in the high nibble, so 1069 becomes 0x01 then 0x96, and an odd last digit
		// is paired with 0xF.
		pdu.write(from.length());
		pdu.write(0x81);
		for (int i = 0; i < from.length(); i += 2) {
			pdu.write((i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF) << 4 | from.charAt(i) - '0');
		}
		pdu.write(0);
		pdu.write(8);
		pdu.write(new byte[] { 0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0 }, 0, 7);
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		// The body length is the UTF-16BE byte count, two bytes per character, written as a single
		// byte, so the body has to stay short enough for that count to fit in one byte.
		pdu.write(text.length);
		pdu.write(text, 0, text.length);
		return pdu.toByteArray();
	}
}
