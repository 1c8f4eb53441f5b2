/*
 * Builds a MeTab, then waits until the session has a non-empty user code and the push client holds
 * that code as an alias. It then checks what the push client was given: a topic named after the
 * current stage, no topic "all", and the accept-time window. The tab is stopped in a finally
 * block, so a failed assertion still shuts it down.
 */
package com.dralera.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dralera.android.LibSettings;
import com.dralera.android.activity.MeTab;
import com.dralera.android.sys.catalog.UserSession;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The push registration the start asks for: its register id lets the signed-in user's settings through. */
@RunWith(RobolectricTestRunner.class)
public class MiPushReceiverTest {

	@Test
	public void startAndSignInSetTheAliasTopicsAndAcceptTime() throws Exception {
		MeTab tab = new MeTab();
		try {
			// The empty check comes first: with an empty user code, the alias check would pass or
			// fail on a value the session has not yet set.
			MeTab.waitFor(() -> !UserSession.getUserCode().isEmpty() && MiPushClient.aliases.contains(UserSession.getUserCode()));
			assertTrue(MiPushClient.topics.contains(LibSettings.getStage()));
			assertFalse(MiPushClient.topics.contains("all"));
			assertEquals("08:00-23:59", MiPushClient.acceptTime);
		} finally {
			tab.stop();
		}
	}
}
