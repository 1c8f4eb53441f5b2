/*
 * Opens the account binding screen with a fresh MeTab per test and drives each provider's bind
 * from a row click to the server's record. The provider's answer is fed in by hand: QQ's listener
 * onComplete, a Weibo callback bundle, and SocialLogin.onWeixinResult for WeChat. The app then
 * reports the binding. The test waits for the row text to change and for the backend's account map
 * of the signed-in number to hold the provider's id under QQ, SINA or WEIXIN.
 */
package com.dralera.android.social;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import com.dralera.android.activity.MeTab;
import com.dralera.android.activity.ZhangHaoBindActivity;
import com.telvivia.tifenapp.R;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Binding QQ, Weibo and WeChat from the account binding screen, through the SDK stand-ins and /oauth/report. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
	private MeTab tab;
	private ZhangHaoBindActivity bind;

	@Before
	public void openBinding() throws Exception {
		tab = new MeTab();
		// The binding screen is built after the tab, so it finds the tab's session and backend
		// already in place.
		bind = Robolectric.buildActivity(ZhangHaoBindActivity.class).setup().get();
	}

	@After
	public void stop() {
		tab.stop();
	}

	@Test
	public void qqBindIsReportedToTheSignedInAccountAndShown() throws Exception {
		TextView qqRow = (TextView) bind.findViewById(R.id.bind_qq_tv);
		// Clicking the row starts the QQ sign-in, which here returns at once without binding.
		MeTab.click(bind, R.id.bind_qq_tv);
		// QQ is not installed: the stand-in answers "cancelled" and the row stays a button
		assertEquals("未绑定", qqRow.getText().toString());
		// what QQ answers after the user allowed the sign-in
		QqShareManager.listener.onComplete(new JSONObject("{\"nickname\":\"小明\",\"figureurl_2\":\"http://q.example/1.png\","
				+ "\"login\":{\"openid\":\"QQ-OPENID-1\",\"access_token\":\"T1\",\"expires_in\":\"7776000\"}}"));
		MeTab.waitFor(() -> "已绑".equals(qqRow.getText().toString()));
		// The QQ entry holds the openid from the nested login object, not the nickname or token.
		assertEquals("QQ-OPENID-1", tab.backend.account.accounts("13800000000").get("QQ"));
	}

	@Test
	public void weiboBindIsReportedWithItsTokenAndShown() throws Exception {
		TextView weiboRow = (TextView) bind.findViewById(R.id.bind_weibo_tv);
		MeTab.click(bind, R.id.bind_weibo_tv);
		assertEquals("未绑定", weiboRow.getText().toString());
		// what Weibo hands back after the user allowed the sign-in
		Bundle values = new Bundle();
		values.putString("uid", "5550001");
		values.putString("access_token", "W1");
		values.putString("expires_in", "7776000");
		// The bundle goes to a callback made for this screen's SocialLogin instance, and its uid
		// becomes the SINA entry.
		new WeiboAuthCallback(SocialLogin.getInstance(bind)).onComplete(values);
		MeTab.waitFor(() -> "已绑".equals(weiboRow.getText().toString()));
		assertEquals("5550001", tab.backend.account.accounts("13800000000").get("SINA"));
	}

	@Test
	public void weixinBindIsReportedWithWeChatsCodeAndShownOnTheNextVisit() throws Exception {
		MeTab.click(bind, R.id.bind_weixin_tv);
		// what WeChat hands the app's entry screen (wxapi.WXEntryActivity) after the user allowed the sign-in
		SocialLogin.onWeixinResult(BaseResp.ErrCode.ERR_OK, "WX-CODE-1");
		// The WeChat code itself is what reaches the server as the WEIXIN account.
		MeTab.waitFor(() -> "WX-CODE-1".equals(tab.backend.account.accounts("13800000000").get("WEIXIN")));
		// the reply names no openid: the row shows bound once the user info has come back
		MeTab.waitFor(() -> "WX-CODE-1".equals(SocialLogin.getOpenid("bindWeixin")));
		// The row is read on a newly built screen, which reads the stored bindWeixin openid when
		// it is set up.
		ZhangHaoBindActivity again = Robolectric.buildActivity(ZhangHaoBindActivity.class).setup().get();
		assertEquals("已绑", ((TextView) again.findViewById(R.id.bind_weixin_tv)).getText().toString());
	}
}
