/*
 * Opens the me tab and taps the gift-centre entry. It then checks the WebView's URL against the
 * stage handler's base URL and fetches the page served there with the app's cookies. Finally it
 * checks the action bar title after the page's title callback.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dralera.android.LibSettings;
import com.dralera.android.web.WebHttpClient;
import com.telvivia.tifenapp.R;

import org.apache.http.cookie.Cookie;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The gift centre from the "me" tab: the prize page of the signed-in user, its title from the page. */
@RunWith(RobolectricTestRunner.class)
public class CashActivityTest {
	private MeTab tab;

	@Before
	public void openTab() throws Exception {
		// A fresh tab is built before each test and stopped after it, so tests share no tab.
		tab = new MeTab();
	}

	@After
	public void stop() {
		tab.stop();
	}

	@Test
	public void giftCentreLoadsThePrizePageAndTakesItsTitle() throws Exception {
		CashActivity cash = MeTab.open(tab.main, R.id.lipinzhongxin, CashActivity.class);
		// Robolectric's WebView runs no page, so only the last loaded URL is read here and the
		// content is fetched separately.
		String url = shadowOf((WebView) cash.findViewById(R.id.content_webview)).getLastLoadedUrl();
		assertEquals(LibSettings.stageHandler.getBaseUrl() + "/campaign/prize/show", url);
		String page = fetch(url);
		// The page text is the failure message, so a mismatch prints what was served.
		assertTrue(page, page.contains("<title>我的奖品</title>") && page.contains("/store/products/index"));
		// the page's script calls android.setPageTitle(document.title)
		cash.setPageTitle("礼品商城");
		// Idled so that any title update posted to the main thread has run before the check.
		ShadowLooper.idleMainLooper();
		assertEquals("礼品商城", cash.getSupportActionBar().getTitle());
	}

	/** The page as the web view gets it, with the app's session cookie. */
	private static String fetch(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		for (Cookie cookie : WebHttpClient.getCookies()) {
			// Each cookie goes in its own Cookie header, and only its name and value are sent.
			c.addRequestProperty("Cookie", cookie.getName() + "=" + cookie.getValue());
		}
		try (InputStream in = c.getInputStream()) {
			// The body is decoded as UTF-8 regardless of the charset the response declares.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
