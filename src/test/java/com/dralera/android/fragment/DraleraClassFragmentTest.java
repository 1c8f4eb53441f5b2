package com.dralera.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.dralera.android.BackendTest;
import com.dralera.android.LibSettings;
import com.dralera.android.activity.MainActivity;
import com.dralera.android.sys.catalog.UserSession;
import com.pingplusplus.android.PaymentActivity;
import com.telvivia.tifenapp.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** The class tab inside MainActivity: the stage's course page, its reload, and a payment its page starts. */
@RunWith(RobolectricTestRunner.class)
public class DraleraClassFragmentTest extends BackendTest {
	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private DraleraClassFragment tab;

	@Before
	public void openClassTab() throws Exception {
		backend.web.addCourse(LibSettings.getStage(), "高考数学冲刺", "99");
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		main.findViewById(R.id.main_tab_class).performClick();
		ShadowLooper.idleMainLooper();
		tab = (DraleraClassFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
	}

	@Test
	public void coursePageOfTheStageLoadsAndReloadsWhenTheNetworkComesBack() throws Exception {
		String url = shadowOf(tab.mWebView).getLastLoadedUrl();
		assertEquals(LibSettings.stageHandler.getBaseUrl() + "/course/web?utm_source=tifenapp&utm_medium=link&year="
				+ UserSession.getUserYearText() + "&stage=" + LibSettings.getStage(), url);
		String page;
		try (InputStream in = new URL(url).openStream()) {
			page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		assertTrue(page, page.contains("高考数学冲刺") && page.contains("android.pay('course-0','alipay','" + url + "')"));

		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		assertEquals(0, shadowOf(tab.mWebView).getReloadInvocations());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		assertEquals(1, shadowOf(tab.mWebView).getReloadInvocations());
	}

	@Test
	public void paymentTheClientLeavesUnpaidIsCancelledAndItsCheckReportsItUnpaid() throws Exception {
		ShadowActivity.IntentForResult ping = pay();
		// the Ping++ stand-in answers at once: nothing was paid
		Activity client = Robolectric.buildActivity(PaymentActivity.class,
				new Intent(ping.intent).setClass(main, PaymentActivity.class)).setup().get();
		shadowOf(main).receiveResult(ping.intent, shadowOf(client).getResultCode(), shadowOf(client).getResultIntent());
		assertEquals("已取消支付", lastToast());
		// a client that says "success": the server's check finds the charge unpaid
		shadowOf(main).receiveResult(ping.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		waitFor(() -> "支付失败".equals(lastToast()));
		assertFalse(shadowOf(tab.mWebView).getLastLoadedUrl().endsWith("#paid"));
	}

	@Test
	public void paidChargeLoadsThePageThePayCallNamed() throws Exception {
		ShadowActivity.IntentForResult ping = pay();
		synchronized (backend) {
			backend.web.charges.get("pp1").put("paid", true);
		}
		shadowOf(main).receiveResult(ping.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		waitFor(() -> "付款成功".equals(lastToast()));
		assertTrue(shadowOf(tab.mWebView).getLastLoadedUrl().endsWith("#paid"));
	}

	@Test
	public void pageReturnedByTheOrderScreenLoadsInTheTab() {
		String store = LibSettings.stageHandler.getBaseUrl() + "/store/products/index";
		shadowOf(tab.mWebView).pushEntryToHistory(store);
		// a link from the store to an order opens in the web container
		assertTrue(shadowOf(tab.mWebView).getWebViewClient().shouldOverrideUrlLoading(tab.mWebView,
				LibSettings.stageHandler.getBaseUrl() + "/order?product_id=0"));
		ShadowActivity.IntentForResult order = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(8228, order.requestCode);
		assertTrue(order.intent.getStringExtra("tag_url").endsWith("/order?product_id=0"));
		shadowOf(main).receiveResult(order.intent, 8228, new Intent().putExtra("Url", store));
		assertTrue(shadowOf(tab.mWebView).wasClearHistoryCalled());
		assertEquals(store, shadowOf(tab.mWebView).getLastLoadedUrl());
	}

	@Test
	public void classTabRestoredWithTheActivityStillGetsItsResultsAndReloads() {
		// rotation or process death: the fragment manager brings the class tab back, not the tab button
		main = controller.recreate().get();
		ShadowLooper.idleMainLooper();
		tab = (DraleraClassFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
		String store = LibSettings.stageHandler.getBaseUrl() + "/store/products/index";
		shadowOf(main).callOnActivityResult(8228, 8228, new Intent().putExtra("Url", store));
		assertEquals(store, shadowOf(tab.mWebView).getLastLoadedUrl());
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		assertEquals(1, shadowOf(tab.mWebView).getReloadInvocations());
	}

	/** The page's buy button: order course-0 through alipay; the charge goes to the Ping++ client. */
	private ShadowActivity.IntentForResult pay() throws Exception {
		String page = shadowOf(tab.mWebView).getLastLoadedUrl() + "#paid";
		tab.pay("course-0", "alipay", page);
		waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult ping = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(125, ping.requestCode);
		assertEquals(main.getPackageName() + ".wxapi.WXPayEntryActivity", ping.intent.getComponent().getClassName());
		JSONObject charge = new JSONObject(ping.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
		assertEquals("course-0", charge.getString("order_id"));
		assertEquals("alipay", charge.getString("channel"));
		return ping;
	}

	private static String lastToast() {
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}
}
