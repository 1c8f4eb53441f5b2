/*
 * Signs in through the real LoginActivity while Robolectric's LocationManager is reporting a
 * simulated GPS fix. The test expects that fix to be stored under "lbs" and reported to the
 * server. The report is due five seconds after sign-in, so the test advances the looper clock to
 * reach it, then runs the status check so the user code becomes known. The backend is started and
 * stopped inside the test itself, without a helper class.
 */
package com.dralera.android.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.dralera.android.LibSettings;
import com.dralera.android.activity.LoginActivity;
import com.dralera.android.activity.MeTab;
import com.dralera.android.cache.HashStore;
import com.dralera.android.sync.UserStatusSync;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.stub.BackendStub;
import com.telvivia.tifenapp.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * The device's location, found by the location client that sign-in starts, reported to the server.
 * (Its own class: the client is made once a process, and each test class runs in a new one.)
 */
@RunWith(RobolectricTestRunner.class)
public class LocationOnSignInTest {

	@Test
	public void signInReportsTheDevicesLocation() throws Exception {
		// The store is emptied first, so the wait on "lbs" below cannot be satisfied by a value
		// left from before.
		HashStore.getDatabase().delete("hash", null, null);
		BackendStub backend = BackendStub.start(0);
		try {
			LibSettings.setHostServer("http://127.0.0.1:" + backend.getPort());
			LibSettings.applyStageHandler(LibSettings.getStage());
			// A PUT is sent to the auth endpoint through the _method parameter, with the phone
			// number and password the login form uses below. The stream is opened only to send the
			// request and is closed unread.
			new URL("http://127.0.0.1:" + backend.getPort() + "/api/v1/auth?_method=PUT&username=13800000000&password=secret")
					.openStream().close();
			Location here = new Location(LocationManager.GPS_PROVIDER);
			here.setLatitude(31.23);
			here.setLongitude(121.47);
			here.setTime(System.currentTimeMillis());
			// From here on the shadow LocationManager hands this fix to location listeners.
			shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
					.simulateLocation(here);

			LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
			((EditText) login.findViewById(R.id.et_pwd)).setText("secret");
			MeTab.click(login, R.id.bt_login);
			MeTab.waitFor(() -> HashStore.getValue("lbs") != null);
			// the report is due five seconds after sign-in
			ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
			// the user code, as the main screen's status check gets it
			UserStatusSync.startAuthCheck();
			// lbsOf is keyed by user code, so the user code has to be non-empty before the lookup
			// means anything.
			MeTab.waitFor(() -> !UserSession.getUserCode().isEmpty() && backend.gift.lbsOf(UserSession.getUserCode()) != null);
			JSONObject reported = new JSONObject(backend.gift.lbsOf(UserSession.getUserCode()));
			// The key is spelled "lontitude" just as the reporter stores it.
			assertEquals(121.47, reported.getDouble("lontitude"), 1e-9);
			assertEquals(31.23, reported.getDouble("latitude"), 1e-9);
		} finally {
			// The stub is stopped even when an assertion fails.
			backend.stop();
		}
	}
}
