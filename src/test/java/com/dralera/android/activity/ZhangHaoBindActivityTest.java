/*
 * Tests that reach ZhangHaoBindActivity from the me tab through the exercise history screen. The
 * first binds a phone: BindPhoneActivity requests a code, an SMS carrying it is received, the
 * screen verifies it and finishes with RESULT_OK, and the phone row shows as bound, with the
 * backend recording the phone on the signed-in account. The second checks the number prefix rule
 * through the code row's visibility: 154 is refused and 159 is taken.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Account binding, opened from the bind bar of the exercise history: binding a phone by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ZhangHaoBindActivityTest {
	private static final String PHONE = "13900000001";
	private MeTab tab;
	private ZhangHaoBindActivity bind;

	@Before
	public void openBinding() throws Exception {
		tab = new MeTab();
		ExerciseHistoryActivity history = MeTab.open(tab.main, R.id.zuotilishi, ExerciseHistoryActivity.class);
		bind = MeTab.open(history, R.id.start_bind, ZhangHaoBindActivity.class);
	}

	@After
	public void stop() {
		tab.stop();
	}

	@Test
	public void phoneBoundWithTheCodeFromTheSmsMarksThePhoneRowBound() throws Exception {
		TextView phoneRow = (TextView) bind.findViewById(R.id.bind_phone_tv);
		assertEquals("未绑定", phoneRow.getText().toString());
		phoneRow.performClick();
		// The started intent is kept so that the same request can be handed back with the result.
		Intent request = MeTab.started(BindPhoneActivity.class);
		BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class, request).setup().get();
		((EditText) phone.findViewById(R.id.phone_input)).setText(PHONE);
		MeTab.click(phone, R.id.phone_login_btn);
		// The backend records the code it issues, so its appearance shows that the code request
		// reached the server.
		MeTab.waitFor(() -> tab.backend.account.codeFor(PHONE) != null);
		// the code arrives by SMS; the screen's receiver fills it in and verifies it
		MeTab.receiveSms("1069", "【示例平台】您的验证码是" + tab.backend.account.codeFor(PHONE) + "，10分钟内有效");
		MeTab.waitFor(phone::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
		// The result is not delivered automatically here, so the bind screen receives it by hand
		// with the original request and the phone screen's result intent.
		shadowOf(bind).receiveResult(request, Activity.RESULT_OK, shadowOf(phone).getResultIntent());
		assertEquals("已绑", phoneRow.getText().toString());
		// bound to the signed-in account, not a new one
		assertEquals(PHONE, tab.backend.account.accounts("13800000000").get("PHONE"));
	}

	@Test
	public void numbersOn15AreTakenAndOn154Refused() {
		bind.findViewById(R.id.bind_phone_tv).performClick();
		BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class, MeTab.started(BindPhoneActivity.class)).setup().get();
		EditText input = (EditText) phone.findViewById(R.id.phone_input);
		input.setText("15412345678");
		MeTab.click(phone, R.id.phone_login_btn);
		// A 154 number leaves the code row hidden, while the 159 number below makes it visible.
		assertEquals(View.GONE, phone.findViewById(R.id.vaild_layout).getVisibility());
		input.setText("15912345678");
		MeTab.click(phone, R.id.phone_login_btn);
		assertEquals(View.VISIBLE, phone.findViewById(R.id.vaild_layout).getVisibility());
	}
}
