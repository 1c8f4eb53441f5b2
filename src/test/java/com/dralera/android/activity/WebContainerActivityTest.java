/*
 * Tests WebContainerActivity with StudyTab's backend. One test follows a study tab banner click
 * into the container and checks the title, the loaded URL, the disabled pull-to-refresh and
 * retitling through the page's script. The others build the container directly with open() to
 * check back navigation through web history, the menu a page builds from JSON, and a payment round
 * trip whose cancel and failed check show as toasts. find walks the view tree by type, and
 * lastToast reads the latest toast's text.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralera.android.LibSettings;
import com.dralera.android.fragment.StudyTab;
import com.dralera.android.view.FitWidthImageView;
import com.dralera.android.web.JsonFileCache;
import com.dralera.widget.circlescrollerv2.CircleScrollView;
import com.telvivia.tifenapp.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The web container: opened by a banner of the study tab, driven by its page's "android" object. */
@RunWith(RobolectricTestRunner.class)
public class WebContainerActivityTest {
	private StudyTab tab;
	private String coursePage;

	@Before
	public void startBackend() throws Exception {
		tab = new StudyTab();
		// The course page lives under the stage's base URL on the backend; it serves as the
		// banner's target and as the page the other tests open.
		coursePage = LibSettings.stageHandler.getBaseUrl() + "/course/web?stage=gaozhong";
	}

	@After
	public void stopBackend() {
		tab.backend.stop();
	}

	@Test
	public void bannerOpensItsPageUnderItsTitleAndThePageRetitlesIt() throws Exception {
		// Adds a banner to the stream for sender a_gaozhong, with its title, target page and
		// image.
		tab.backend.study.addStream("a_gaozhong", "暑期课堂", coursePage, "http://127.0.0.1/camp.png");
		View list = tab.open().study.getView().findViewById(R.id.recycler_view);
		// Waits until the banner stream reply is cached, so the study list can show the banner.
		StudyTab.waitFor(() -> JsonFileCache.loadJson("/stream/top?sender=a_gaozhong") != null);
		// Nothing lays the list out on its own here; measuring it at 480 by 4000 gives the
		// children sizes, so the scroller has a width to scroll by.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		// the banner follows the daily question: swipe to it
		View pages = find(list, CircleScrollView.class);
		// Scrolling by one page width moves to the second page, and the relayout that follows
		// gives the banner view its bounds before it is clicked.
		pages.scrollTo(pages.getWidth(), 0);
		pages.requestLayout();
		pages.measure(View.MeasureSpec.makeMeasureSpec(pages.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(pages.getHeight(), View.MeasureSpec.EXACTLY));
		pages.layout(pages.getLeft(), pages.getTop(), pages.getRight(), pages.getBottom());
		find(pages, FitWidthImageView.class).performClick();
		ShadowLooper.idleMainLooper();
		// The container is built from the intent that the banner click started.
		WebContainerActivity page = Robolectric.buildActivity(WebContainerActivity.class,
				MeTab.started(WebContainerActivity.class)).setup().get();
		assertEquals("暑期课堂", page.getSupportActionBar().getTitle());
		assertEquals(coursePage, shadowOf(page.mWebView).getLastLoadedUrl());
		assertFalse(((SwipeRefreshLayout) page.findViewById(R.id.web_refresh)).isEnabled());
		String html;
		// The shadow WebView runs no script, so the page is fetched over HTTP to confirm it calls
		// android.setPageTitle with its title; the test then makes that call directly, as the page
		// would.
		try (InputStream in = new URL(coursePage).openStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(html, html.contains("<title>课堂</title>") && html.contains("android.setPageTitle(document.title)"));
		page.setPageTitle("课堂");
		// Idles so that any work setPageTitle posted runs before the title is read.
		ShadowLooper.idleMainLooper();
		assertEquals("课堂", page.getSupportActionBar().getTitle());
	}

	@Test
	public void backWalksThePageHistoryThenClosesTheScreen() {
		WebContainerActivity page = open(coursePage);
		// canGoBack is set by hand on the shadow: goBack with history steps back one page and
		// keeps the screen open, and goBack without history finishes it.
		shadowOf(page.mWebView).setCanGoBack(true);
		page.goBack();
		ShadowLooper.idleMainLooper();
		assertEquals(1, shadowOf(page.mWebView).getGoBackInvocations());
		assertFalse(page.isFinishing());
		shadowOf(page.mWebView).setCanGoBack(false);
		page.goBack();
		ShadowLooper.idleMainLooper();
		assertTrue(page.isFinishing());
	}

	@Test
	public void pageMenuOpensLinksInANewContainerAndQqChatOnTheWeb() {
		WebContainerActivity page = open(coursePage);
		page.initJSMenu("{\"menus\":[{\"name\":\"客服\",\"action\":\"qq\",\"data\":\"10001\",\"itemId\":1,\"visiable\":1},"
				+ "{\"name\":\"下载\",\"action\":\"download\",\"itemId\":3,\"visiable\":1},"
				+ "{\"name\":\"帮助\",\"action\":\"link\",\"data\":\"www.studyapp.example/help\",\"title\":\"帮助\",\"itemId\":2,\"visiable\":1}]}");
		ShadowLooper.idleMainLooper();
		Menu more = ((Toolbar) page.findViewById(R.id.web_toolbar)).getMenu().getItem(0).getSubMenu();
		// the entry of an unknown action is left out
		assertEquals(2, more.size());
		// With the download entry dropped, item 1 is the help link and item 0 is the qq entry.
		page.onOptionsItemSelected(more.getItem(1));
		Intent link = shadowOf(page).getNextStartedActivity();
		assertEquals(WebContainerActivity.class.getName(), link.getComponent().getClassName());
		assertEquals("http://www.studyapp.example/help", link.getStringExtra("tag_url"));
		assertEquals("帮助", link.getStringExtra("tag_title"));
		assertTrue(link.getBooleanExtra("tag_refresh", false));
		page.onOptionsItemSelected(more.getItem(0));
		Intent qq = shadowOf(page).getNextStartedActivity();
		// The qq entry opens a web chat page whose uin parameter comes from the entry's data.
		assertTrue(qq.getDataString(), qq.getDataString().startsWith("http://crm2.qq.com/page/portalpage/wpa.php?uin=10001"));
	}

	@Test
	public void orderPaymentTheClientLeavesUnpaidIsCancelledAndItsCheckReportsItUnpaid() throws Exception {
		WebContainerActivity page = open(coursePage);
		// the order page's pay button: order 7 through alipay, then the prize page
		page.pay("7", "alipay", LibSettings.stageHandler.getBaseUrl() + "/campaign/prize/show");
		// The pay call asks the backend for a charge before starting the payment activity for a
		// result, so the test waits until that start is recorded.
		StudyTab.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult ping = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(125, ping.requestCode);
		JSONObject charge = new JSONObject(ping.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
		assertEquals("7", charge.getString("order_id"));
		// The payment activity is built from a copy of the page's intent with its class set, and
		// whatever result it finishes with is handed back to the page, which shows 已取消支付 ("payment
		// cancelled").
		Activity client = Robolectric.buildActivity(com.pingplusplus.android.PaymentActivity.class,
				new Intent(ping.intent).setClass(page, com.pingplusplus.android.PaymentActivity.class)).setup().get();
		shadowOf(page).receiveResult(ping.intent, shadowOf(client).getResultCode(), shadowOf(client).getResultIntent());
		assertEquals("已取消支付", lastToast());
		// A success result from the client is then checked with the server, which reports the
		// order unpaid; the toast reads 支付失败 ("payment failed") and the web view stays on the
		// course page.
		shadowOf(page).receiveResult(ping.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		StudyTab.waitFor(() -> "支付失败".equals(lastToast()));
		assertEquals(coursePage, shadowOf(page.mWebView).getLastLoadedUrl());
	}

	private static WebContainerActivity open(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebContainerActivity.class)
				.putExtra("tag_url", url).putExtra("tag_title", "课堂");
		return Robolectric.buildActivity(WebContainerActivity.class, intent).setup().get();
	}

	private static View find(View view, Class<?> type) {
		// Depth first, returning the first view of the type in child order, or null if none
		// matches.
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

	private static String lastToast() {
		// Returns null when no toast has been shown yet, so waitFor can poll before one appears.
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}
}
