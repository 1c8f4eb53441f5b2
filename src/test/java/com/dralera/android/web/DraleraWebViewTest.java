/*
 * Checks the web view setup the app's page screens get, through the WebViewClient,
 * WebChromeClient, cookies and headers that Robolectric's ShadowWebView records. The
 * wrong-question book's page links its CSS relative to a base URL, and the CSS is served from the
 * APK's assets. A store container rewrites its QQ chat link to the web chat. The gift center gets
 * its sid cookie, stage and channel headers and a refresh indicator. On a question detail, a flat
 * fling turns the page. swipe() and find() make the touches and search the view tree.
 */
package com.dralera.android.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ViewFlipper;

import com.dralera.android.AppInfo;
import com.dralera.android.LibSettings;
import com.dralera.android.activity.CashActivity;
import com.dralera.android.activity.ExerciseHistoryActivity;
import com.dralera.android.activity.MeTab;
import com.dralera.android.activity.QuestionDetail;
import com.dralera.android.activity.WebContainerActivity;
import com.dralera.android.cache.QuestionCache;
import com.dralera.android.fragment.HistoryQuestionFragment;
import com.dralera.android.proxy.CollectionProxy;
import com.dralera.android.pull2refresh.PullToRefreshWebView;
import com.telvivia.tifenapp.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

/** The app's web view as the screens that show pages get it: its client, cookies and headers. */
@RunWith(RobolectricTestRunner.class)
public class DraleraWebViewTest {
	private MeTab tab;

	@Before
	public void openTab() throws Exception {
		tab = new MeTab();
	}

	@After
	public void stop() {
		tab.stop();
	}

	@Test
	public void pageAssetsComeFromTheApkOfflineAndAFailedLoadShowsTheErrorPage() throws Exception {
		ExerciseHistoryActivity book = MeTab.open(tab.main, R.id.cuotiben, ExerciseHistoryActivity.class);
		WebView page = ((PullToRefreshWebView) book.findViewById(R.id.pull_refresh_webview)).getRefreshableView();
		// The book's page is loaded as data with a base URL, so relative links such as
		// static/app/exercise.css resolve against that base.
		ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(page).getLastLoadDataWithBaseURL();
		assertTrue(loaded.data.contains("href=\"static/app/exercise.css\""));
		// The network is turned off so the CSS can only come from the APK.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		WebViewClient client = shadowOf(page).getWebViewClient();
		// The URL is resolved as the page would resolve it: with a trailing slash added to base B,
		// the result is B/static/app/exercise.css.
		WebResourceResponse css = client.shouldInterceptRequest(page,
				new URL(new URL(loaded.baseUrl + "/"), "static/app/exercise.css").toString());
		assertEquals("text/css", css.getMimeType());
		try (InputStream asset = book.getAssets().open("app/exercise.css")) {
			// The bytes must equal the asset app/exercise.css, so the URL's static/app/ path maps
			// to the assets' app/ folder.
			assertArrayEquals(asset.readAllBytes(), css.getData().readAllBytes());
		}
		// the server's answers are never taken from the APK
		assertNull(client.shouldInterceptRequest(page, LibSettings.stageHandler.getApiUrl() + "/exer/history.js"));
		// A failed host lookup makes the client load an error page as data, keeping the failing
		// URL as its base. The check only asks that the page contain a title tag.
		String failing = LibSettings.stageHandler.getBaseUrl() + "/course/wrongitem";
		client.onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", failing);
		loaded = shadowOf(page).getLastLoadDataWithBaseURL();
		assertEquals(failing, loaded.baseUrl);
		assertTrue(String.valueOf(loaded.data), loaded.data != null && loaded.data.contains("<title>"));
	}

	@Test
	public void qqLinkOfAPageOpensTheWebChatWhenNoQqClientIsThere() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebContainerActivity.class)
				.putExtra("tag_url", LibSettings.stageHandler.getBaseUrl() + "/store/products/index");
		WebContainerActivity store = Robolectric.buildActivity(WebContainerActivity.class, intent).setup().get();
		WebView page = (WebView) store.findViewById(R.id.web_content);
		// shouldOverrideUrlLoading returns true for the mqqwpa link, taking it over. With no QQ
		// client installed, it starts a browser intent to the web chat carrying the same uin.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
				"mqqwpa://im/chat?chat_type=wpa&uin=10001&version=1"));
		String qq = shadowOf(store).getNextStartedActivity().getDataString();
		assertTrue(qq, qq.startsWith("http://crm2.qq.com/page/portalpage/wpa.php?uin=10001&"));
	}

	@Test
	public void giftPageGetsTheSessionCookieAndTheAppHeadersAndShowsItsProgress() {
		CashActivity gifts = MeTab.open(tab.main, R.id.lipinzhongxin, CashActivity.class);
		WebView page = (WebView) gifts.findViewById(R.id.content_webview);
		// The last loadUrl call's extra headers carry the stage and the channel.
		Map<String, String> headers = shadowOf(page).getLastAdditionalHttpHeaders();
		assertEquals(LibSettings.getStage(), headers.get("stage"));
		assertEquals(AppInfo.getChannel(), headers.get("channel"));
		// The session cookie is set for the base URL, so requests for the gift page carry sid.
		String cookies = CookieManager.getInstance().getCookie(LibSettings.stageHandler.getBaseUrl());
		assertTrue(cookies, cookies != null && cookies.contains("sid="));
		SwipeRefreshLayout refresh = (SwipeRefreshLayout) gifts.findViewById(R.id.swiperefreshlayout);
		// Progress below 100 shows the refresh indicator. At 100 it stops, and the number progress
		// bar is GONE.
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
		assertTrue(refresh.isRefreshing());
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		assertFalse(refresh.isRefreshing());
		assertEquals(View.GONE, gifts.findViewById(R.id.numberprogressbar).getVisibility());
	}

	@Test
	public void flingAcrossAQuestionPageTurnsItButASlantedDragDoesNot() throws Exception {
		ExerciseHistoryActivity book = MeTab.open(tab.main, R.id.cuotiben, ExerciseHistoryActivity.class);
		HistoryQuestionFragment list = (HistoryQuestionFragment) book.getSupportFragmentManager().findFragmentByTag("exercise-history");
		// Two answers are recorded under the fragment's subject, so the detail has a page after
		// g101 to turn to.
		for (String qid : new String[] { "g101", "g102" }) {
			CollectionProxy.recordChoiceAnswer(qid, 1, list.getArguments().getInt("kemu"));
		}
		MeTab.waitFor(() -> QuestionCache.hasItem("g101") && QuestionCache.hasItem("g102"));
		list.openDetail("g101", "0");
		// openDetail starts QuestionDetail, and the screen is built from that started intent.
		QuestionDetail detail = Robolectric.buildActivity(QuestionDetail.class, MeTab.started(QuestionDetail.class)).setup().get();
		// The first swipe goes 300 px left but also 300 px down, so it is slanted and current
		// stays 1. The second is flat and leftward and turns to 2. The third is flat and rightward
		// and goes back to 1.
		swipe(detail, 400, 100, 400);
		assertEquals(1, new JSONObject(detail.getNextQuestionId()).getInt("current"));
		swipe(detail, 400, 100, 100);
		assertEquals(2, new JSONObject(detail.getNextQuestionId()).getInt("current"));
		swipe(detail, 100, 400, 100);
		assertEquals(1, new JSONObject(detail.getNextQuestionId()).getInt("current"));
	}

	/** A quick drag across the shown question page, from (fromX, 100) to (toX, toY). */
	private static void swipe(QuestionDetail detail, float fromX, float toX, float toY) {
		// The page is the ViewFlipper's current WebView, so each swipe reaches the page shown now.
		WebView page = (WebView) ((ViewFlipper) find(detail.getWindow().getDecorView(), ViewFlipper.class)).getCurrentView();
		long t = SystemClock.uptimeMillis();
		// The gesture is a down, three moves at quarter steps 10 ms apart, and an up at 40 ms.
		// From x 400 to 100, for example, the moves land at 325, 250 and 175.
		page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		for (int i = 1; i <= 3; i++) {
			page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * i / 4, 100 + (toY - 100) * i / 4, 0));
		}
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, toY, 0));
		// Runs work the gesture posted to the main looper before current is read.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Depth-first search that returns the first view of the given type, the root included, or null
	 * when none is found.
	 */
	private static View find(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
