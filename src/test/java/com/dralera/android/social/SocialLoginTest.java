package com.dralera.android.social;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dralera.android.activity.MeTab;
import com.dralera.android.activity.ZhangHaoBindActivity;
import com.telvivia.tifenapp.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Binding QQ from the account binding screen, through the QQ stand-in and /oauth/report. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
	private MeTab tab;
	private ZhangHaoBindActivity bind;

	@Before
	public void openBinding() throws Exception {
		tab = new MeTab();
		bind = Robolectric.buildActivity(ZhangHaoBindActivity.class).setup().get();
	}

	@After
	public void stop() {
		tab.stop();
	}

	@Test
	public void qqBindIsReportedToTheSignedInAccountAndShown() throws Exception {
		TextView qqRow = (TextView) bind.findViewById(R.id.bind_qq_tv);
		MeTab.click(bind, R.id.bind_qq_tv);
		// QQ is not installed: the stand-in answers "cancelled" and the row stays a button
		assertEquals("未绑定", qqRow.getText().toString());
		// what QQ answers after the user allowed the sign-in
		QqShareManager.listener.onComplete(new JSONObject("{\"nickname\":\"小明\",\"figureurl_2\":\"http://q.example/1.png\","
				+ "\"login\":{\"openid\":\"QQ-OPENID-1\",\"access_token\":\"T1\",\"expires_in\":\"7776000\"}}"));
		MeTab.waitFor(() -> "已绑".equals(qqRow.getText().toString()));
		assertEquals("QQ-OPENID-1", tab.backend.account.accounts("13800000000").get("QQ"));
	}
}
