/*
 * Drives the login screen under Robolectric against a local backend that each test starts and
 * stops. The setup wipes the shared key-value store, points the app at the backend's port and
 * registers one phone account over plain HTTP. Only after that does it build the login activity,
 * so every test starts signed out with a known account. Tests fill the fields and click through
 * MeTab's helpers, then poll with MeTab.waitFor until the asynchronous reply has been handled on
 * the main looper. They then check the screen started next, the session flags and the stored
 * values.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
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

/** Signing in with phone and password (and a new one when it is forgotten), with a phone code, or as a guest, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private static final String PHONE = "13800000000";
	private BackendStub backend;
	private LoginActivity login;

	@Before
	public void openLogin() throws Exception {
		// the store is static and outlives the test before: start from a fresh install
		HashStore.getDatabase().delete("hash", null, null);
		// The port is read back through getPort for both the app's host and the registration URL,
		// so nothing depends on a fixed port.
		backend = BackendStub.start(0);
		LibSettings.setHostServer("http://127.0.0.1:" + backend.getPort());
		LibSettings.applyStageHandler(LibSettings.getStage());
		// an account made earlier, as from another phone
		new URL("http://127.0.0.1:" + backend.getPort() + "/api/v1/auth?_method=PUT&username=" + PHONE
				+ "&password=secret").openStream().close();
		// This runs only after openStream has returned, so the account already exists when a test
		// signs in; setup() takes the activity through create, start and resume.
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	private void signIn(String phone, String password) {
		((EditText) login.findViewById(R.id.et_phone)).setText(phone);
		((EditText) login.findViewById(R.id.et_pwd)).setText(password);
		// MeTab.click idles the main looper after the click, so a synchronous refusal, such as the
		// empty-phone toast, is visible as soon as this returns.
		MeTab.click(login, R.id.bt_login);
	}

	private static String toast() {
		// This returns null when no toast has been shown yet, so the waits compare through the
		// constant's equals and need no null check.
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	@Test
	public void knownAccountSignsInToMainAndKeepsTheSession() throws Exception {
		signIn(PHONE, "secret");
		// A finishing login screen means the reply was handled; started then consumes the last
		// started intent and checks that it is MainActivity.
		MeTab.waitFor(login::isFinishing);
		MeTab.started(MainActivity.class);
		assertTrue(UserSession.isAuthenticated());
		assertFalse(LibSettings.isCreated());
		// the stored session is the server's: it answers the status check with the account
		UserStatusSync.startAuthCheck();
		// (the code reads "" until the reply; the wait also keeps the check from outliving the test)
		MeTab.waitFor(() -> !UserSession.getUserCode().isEmpty());
		assertTrue(UserSession.isAuthenticated());
	}

	@Test
	public void wrongPasswordShowsTheServersErrorCodeAsText() throws Exception {
		signIn(PHONE, "not-the-secret");
		// error_code 1003
		MeTab.waitFor(() -> "密码错误,请重新输入".equals(toast()));
		// The screen stays open and the session stays signed out, so a wrong password changes
		// nothing except the toast.
		assertFalse(login.isFinishing());
		assertFalse(UserSession.isAuthenticated());
	}

	@Test
	public void forgottenPasswordIsReplacedWithTheSmsCodeAndSignsIn() throws Exception {
		MeTab.click(login, R.id.bt_forget_pwd);
		// The returned intent is reused below as the request passed to receiveResult.
		Intent request = MeTab.started(RegisterActivity.class);
		assertEquals("密码找回", request.getStringExtra("title"));
		RegisterActivity recover = Robolectric.buildActivity(RegisterActivity.class, request).setup().get();
		((EditText) recover.findViewById(R.id.et_phone)).setText(PHONE);
		MeTab.click(recover, R.id.bt_message_code);
		// The backend records the code it sends for a phone, and the value stays null until the
		// code request has reached it.
		MeTab.waitFor(() -> backend.account.codeFor(PHONE) != null);
		((EditText) recover.findViewById(R.id.et_code)).setText(backend.account.codeFor(PHONE));
		((EditText) recover.findViewById(R.id.et_pwd)).setText("new-secret");
		MeTab.click(recover, R.id.bt_register);
		MeTab.waitFor(recover::isFinishing);
		// the login screen signs in with the phone and the new password handed back
		shadowOf(login).receiveResult(request, Activity.RESULT_OK, shadowOf(recover).getResultIntent());
		// The result is delivered by hand with receiveResult, and only after that does the login
		// screen sign in with the returned phone and password and finish.
		MeTab.waitFor(login::isFinishing);
		MeTab.started(MainActivity.class);
		assertTrue(UserSession.isAuthenticated());
	}

	@Test
	public void smsCodeSignsANewPhoneInToItsProfile() throws Exception {
		MeTab.click(login, R.id.login_tab_code);
		// The setup never registered this phone, so code sign-in ends on the profile screen rather
		// than the main screen.
		String phone = "13700000003";
		((EditText) login.findViewById(R.integer.et_phone)).setText(phone);
		MeTab.click(login, R.integer.btn_message_code);
		// one code channel at a time: the voice button waits for the SMS countdown
		assertFalse(login.findViewById(R.integer.btn_voice_code).isEnabled());
		MeTab.waitFor(() -> backend.account.codeFor(phone) != null);
		// the code arrives by SMS and the panel's receiver fills it in
		MeTab.receiveSms("1069", "【示例平台】您的验证码是" + backend.account.codeFor(phone) + "，10分钟内有效");
		// The code field matches the backend's code only if the SMS receiver took it out of the
		// message body.
		assertEquals(backend.account.codeFor(phone), ((EditText) login.findViewById(R.integer.et_pwd)).getText().toString());
		MeTab.click(login, R.integer.btn_commit);
		MeTab.waitFor(login::isFinishing);
		MeTab.started(PersonInfoActivity.class);
		assertTrue(UserSession.isAuthenticated());
		// Code sign-in stores oauth_type 4 and the guest test expects 5, so the stored value tells
		// the two sign-in paths apart.
		assertEquals("4", HashStore.getValue("oauth_type"));
	}

	@Test
	public void guestSignsInWithTheDevice() throws Exception {
		// Robolectric's device has no id of its own
		Settings.Secure.putString(login.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
		MeTab.click(login, R.id.login_tab_code);
		MeTab.click(login, R.integer.btn_getinfo);
		MeTab.waitFor(login::isFinishing);
		MeTab.started(PersonInfoActivity.class);
		assertTrue(UserSession.isAuthenticated());
		assertEquals("5", HashStore.getValue("oauth_type"));
	}

	@Test
	public void emptyPhoneIsRefusedBeforeAnyRequest() {
		signIn("", "secret");
		// This is checked without any wait because the refusal happens on the click itself, before
		// any request.
		assertEquals("请输入正确的手机号码", toast());
		// no loading dialog, no next screen
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
