/*
 * Taps the rules banner of LuntanActivity and checks the page dialog it opens, using the backend
 * that BackendTest provides. The test compares the dialog's title and the URL loaded into its
 * WebView. It then fetches that URL over HTTP to confirm the server serves a page with the same
 * title.
 */
package com.dralera.android.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.dralera.android.BackendTest;
import com.dralera.android.LibSettings;
import com.dralera.android.activity.LuntanActivity;
import com.telvivia.tifenapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The page dialog: the forum's rules banner opens the server's rules page under its title. */
@RunWith(RobolectricTestRunner.class)
public class WebPageFragmentTest extends BackendTest {

	@Test
	public void rulesBannerOfTheForumOpensTheRulesPage() throws Exception {
		LuntanActivity forum = Robolectric.buildActivity(LuntanActivity.class).setup().get();
		forum.findViewById(R.id.include_declaration).performClick();
		// Idling lets the click open the dialog before getLatestDialog() is read.
		ShadowLooper.idleMainLooper();
		Dialog page = ShadowDialog.getLatestDialog();
		assertEquals("提分社区发言规范", ((TextView) page.findViewById(R.id.title)).getText().toString());
		// The shadow WebView only records the URL it was asked to load and fetches nothing, hence
		// the separate request below.
		String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals(LibSettings.stageHandler.getBaseUrl() + "/page/socialrule", url);
		// try-with-resources closes the stream even when the assertion fails.
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>提分社区发言规范</title>"));
		}
	}
}
