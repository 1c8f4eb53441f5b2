/*
 * Drives the debug dialog that the "me" tab opens under the tag "debug". Each test gets a MeTab
 * environment plus a second BackendStub called other, so a change of server can be told apart from
 * the first backend. setUp clicks the debugmode entry and keeps the dialog fragment, and every
 * button press goes through click(), which idles the looper. tearDown stops both the tab and the
 * second stub.
 */
package com.dralera.android.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dralera.android.LibSettings;
import com.dralera.android.activity.MeTab;
import com.dralera.android.cache.HashStore;
import com.dralera.android.proxy.ClientFunctionProxy;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.stub.BackendStub;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The debug dialog of the "me" tab: the server the app talks to, and a logout that wipes the user's data. */
@RunWith(RobolectricTestRunner.class)
public class DebugDialogFragmentTest {
	private MeTab tab;
	private BackendStub other;
	private DebugDialogFragment debug;

	@Before
	public void openDialog() throws Exception {
		tab = new MeTab();
		// A second server on its own free port. Only requests that really switched host can reach
		// it.
		other = BackendStub.start(0);
		MeTab.click(tab.main, R.id.debugmode);
		debug = (DebugDialogFragment) tab.main.getSupportFragmentManager().findFragmentByTag("debug");
	}

	@After
	public void stop() {
		tab.stop();
		other.stop();
	}

	@Test
	public void serverSetUpIsStoredAndApiClientThenUsesIt() throws Exception {
		String host = "http://127.0.0.1:" + other.getPort();
		// Spaces around the address check that input is trimmed, since the stored host must equal
		// the bare address.
		debug.serverInput.setText(" " + host + " ");
		click(R.id.setup);
		assertEquals(host, LibSettings.getHostServer());
		// A setup that succeeds closes the dialog, so its tag is gone from the fragment manager.
		assertNull(tab.main.getSupportFragmentManager().findFragmentByTag("debug"));
		// a request of the app now reaches the other server
		other.setFunction("debug_host", true);
		new ClientFunctionProxy().deliver(0, 0, null);
		// Only other was told to serve the debug_host switch, so finding it in client_function_key
		// shows the request went to the new host.
		MeTab.waitFor(() -> String.valueOf(HashStore.getValue("client_function_key")).contains("debug_host"));
	}

	@Test
	public void addressThatIsNoUrlIsRefusedAndNothingChanges() {
		String before = LibSettings.getHostServer();
		// With no scheme the text is refused: a toast shows, the host stays as it was and the
		// dialog stays open.
		debug.serverInput.setText("127.0.0.1:8080");
		click(R.id.setup);
		assertEquals("服务器不是有效的地址", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		assertEquals(before, LibSettings.getHostServer());
		assertTrue(debug.getDialog().isShowing());
	}

	@Test
	public void confirmedLogoutSetsTheServerWipesTheUserAndRestarts() {
		String host = "http://127.0.0.1:" + other.getPort();
		debug.serverInput.setText(host);
		click(R.id.logout);
		// dialog_left of the latest dialog confirms the logout.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(host, LibSettings.getHostServer());
		assertFalse(UserSession.isAuthenticated());
		// The stored home tab index is reset to "-1".
		assertEquals("-1", HashStore.getValue("home_tab_index_v2"));
		Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The restart intent carries the package name as its action and a wait_time extra of 0,
		// and the current screen finishes.
		assertEquals(tab.main.getPackageName(), restart.getAction());
		assertEquals(0, restart.getIntExtra("wait_time", -1));
		assertTrue(tab.main.isFinishing());
	}

	private void click(int id) {
		debug.getDialog().findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}
}
