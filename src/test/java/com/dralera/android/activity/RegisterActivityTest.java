/*
 * Registers a phone number through the SMS-code screen reached from the login screen, against a
 * BackendStub started on port 0 whose actual port is read back and set as the app's host. Setup
 * empties the hash store, starts the backend, applies the stage handler, opens login and taps its
 * register button. It keeps the started intent so that a result can be handed back to login later.
 * smsCode asks for a code and reads the one the backend issued, and submit fills in the code and a
 * password. The tests cover success through login and a rejected code.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dralera.android.LibSettings;
import com.dralera.android.cache.HashStore;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.stub.BackendStub;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering a phone with the SMS code, opened from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	private static final String PHONE = "13900000002";
	private BackendStub backend;
	private LoginActivity login;
	private Intent request;
	private RegisterActivity register;

	@Before
	public void openRegister() throws Exception {
		// the store is static and outlives the test before: start from a fresh install
		HashStore.getDatabase().delete("hash", null, null);
		backend = BackendStub.start(0);
		LibSettings.setHostServer("http://127.0.0.1:" + backend.getPort());
		LibSettings.applyStageHandler(LibSettings.getStage());
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		MeTab.click(login, R.id.bt_register);
		request = MeTab.started(RegisterActivity.class);
		register = Robolectric.buildActivity(RegisterActivity.class, request).setup().get();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Asks for the SMS code and returns the one the stand-in sent. */
	private String smsCode() throws Exception {
		((EditText) register.findViewById(R.id.et_phone)).setText(PHONE);
		MeTab.click(register, R.id.bt_message_code);
		// The code request runs asynchronously, so the test polls until the backend has recorded a
		// code for this phone.
		MeTab.waitFor(() -> backend.account.codeFor(PHONE) != null);
		return backend.account.codeFor(PHONE);
	}

	private void submit(String code) {
		((EditText) register.findViewById(R.id.et_code)).setText(code);
		((EditText) register.findViewById(R.id.et_pwd)).setText("secret");
		MeTab.click(register, R.id.bt_register);
	}

	@Test
	public void registeringWithTheSmsCodeEndsSignedIn() throws Exception {
		submit(smsCode());
		MeTab.waitFor(register::isFinishing);
		// RegisterActivity ends with RESULT_OK, but Robolectric does not deliver it to login on
		// its own, so the test passes the result intent along.
		assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
		// the login screen signs in with the phone and password handed back
		shadowOf(login).receiveResult(request, Activity.RESULT_OK, shadowOf(register).getResultIntent());
		MeTab.waitFor(login::isFinishing);
		// a new account goes on to fill in its profile
		MeTab.started(PersonInfoActivity.class);
		assertTrue(UserSession.isAuthenticated());
		// An authenticated session that is also marked as created is what SplashActivity sends to
		// PersonInfoActivity, as SplashActivityTest shows.
		assertTrue(LibSettings.isCreated());
	}

	@Test
	public void wrongCodeShowsTheServersReasonAndStays() throws Exception {
		String code = smsCode();
		// Picks whichever of two six-digit codes differs from the one sent, so the submitted code
		// is always wrong.
		submit(code.equals("111111") ? "222222" : "111111");
		MeTab.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("动态码不对,请重新获取", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		assertFalse(register.isFinishing());
		assertFalse(UserSession.isAuthenticated());
	}
}
