package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.dralera.android.LibSettings;
import com.dralera.android.cache.HashStore;
import com.dralera.android.sync.UserStatusSync;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.stub.BackendStub;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

/** Signing in with phone and password against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private static final String PHONE = "13800000000";
	private BackendStub backend;
	private LoginActivity login;

	@Before
	public void openLogin() throws Exception {
		// the store is static and outlives the test before: start from a fresh install
		HashStore.getDatabase().delete("hash", null, null);
		backend = BackendStub.start(0);
		LibSettings.setHostServer("http://127.0.0.1:" + backend.getPort());
		LibSettings.applyStageHandler(LibSettings.getStage());
		// an account made earlier, as from another phone
		new URL("http://127.0.0.1:" + backend.getPort() + "/api/v1/auth?_method=PUT&username=" + PHONE
				+ "&password=secret").openStream().close();
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	private void signIn(String phone, String password) {
		((EditText) login.findViewById(R.id.et_phone)).setText(phone);
		((EditText) login.findViewById(R.id.et_pwd)).setText(password);
		MeTab.click(login, R.id.bt_login);
	}

	private static String toast() {
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	@Test
	public void knownAccountSignsInToMainAndKeepsTheSession() throws Exception {
		signIn(PHONE, "secret");
		MeTab.waitFor(login::isFinishing);
		MeTab.started(MainActivity.class);
		assertTrue(UserSession.isAuthenticated());
		assertFalse(LibSettings.isCreated());
		// the stored session is the server's: it answers the status check with the account
		UserStatusSync.startAuthCheck();
		MeTab.waitFor(() -> UserSession.getUserCode() != null);
		assertTrue(UserSession.isAuthenticated());
	}

	@Test
	public void wrongPasswordShowsTheServersErrorCodeAsText() throws Exception {
		signIn(PHONE, "not-the-secret");
		// error_code 1003
		MeTab.waitFor(() -> "密码错误,请重新输入".equals(toast()));
		assertFalse(login.isFinishing());
		assertFalse(UserSession.isAuthenticated());
	}

	@Test
	public void emptyPhoneIsRefusedBeforeAnyRequest() {
		signIn("", "secret");
		assertEquals("请输入正确的手机号码", toast());
		// no loading dialog, no next screen
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
