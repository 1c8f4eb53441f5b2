/*
 * Binds a phone number in two steps: a number is entered or handed in, an SMS code is requested
 * from /users/sms, and the typed code is checked at /users/verify_phone. Both steps share one
 * screen, switched by showing phoneno_layout or vaild_layout, and phoneNumber must be set before
 * sendSmsCode runs. A 60 second countdown drives the resend button. An SMS receiver and a phone
 * text watcher are attached only between onResume and onPause.
 */
package com.dralera.android.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.social.SocialLogin;
import com.dralera.android.util.HandlerFactory;
import com.dralera.android.util.RegexUtils;
import com.dralera.android.util.ToastUtil;
import com.dralera.android.view.CleanableEditText;
import com.dralera.android.web.ApiClient;
import com.telvivia.tifenapp.R;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

	static final String[] verifyCodeWords = { "激活码", "动态码", "校验码",
			"验证码", "确认码", "检验码", "验证代码", "激活代码", "校验代码", "动态代码", "检验代码",
			"确认代码", "短信口令", "动态密码", "交易码","驗證碼","激活碼","動態碼","校驗碼","檢驗碼","驗證代碼","激活代碼","校驗代碼","確認代碼","動態代碼","檢驗代碼"};
	@InjectView(R.id.input_vaild_code) EditText input_vaild_code;
	@InjectView(R.id.btnresend) Button btnresend;
	@InjectView(R.id.vaild_code) Button vaild_code;
	@InjectView(R.id.phone_numble) TextView phone_numble;
	@InjectView(R.id.phont_layout) LinearLayout phoneno_layout;
	@InjectView(R.id.vaild_layout) LinearLayout vaild_layout;
	@InjectView(R.id.phone_input) CleanableEditText phone_input_numble;
	@InjectView(R.id.phone_login_btn) TextView phone_login_btn;

	String phoneNumber;
	/**
	 * 60000 ms in total with 1000 ms ticks, so one run counts down about 60 seconds.
	 */
	final CountDownTimer countDownTimer = new PhoneCodeCountDownTimer(this,
			60000L, 1000L);
	Handler loadingHandler;
	@InjectView(R.id.bindphone_toolbar) Toolbar mToolBar;
	
	private SmsCodeReceiver smsReceiver = new SmsCodeReceiver(this);
	private PhoneTextWatcher phoneTextWatcher = new PhoneTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_bindphone);
		this.loadingHandler = HandlerFactory.create(this);

		ButterKnife.inject(this);
		setSupportActionBar(mToolBar);
		getSupportActionBar().setTitle("注册");
		mToolBar.setLogoDescription("注册");
		mToolBar.setTitleTextColor(Color.WHITE);
		mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
		Bundle bundle = this.getIntent().getExtras();
		// With extras and HASNUMBLR true, the number from BindPhone is used and the code is sent
		// at once. With no extras, neither layout is changed from the XML.
		if (bundle != null) {
			boolean hasPhone = bundle.getBoolean("HASNUMBLR");
			if (hasPhone) {
				this.phoneno_layout.setVisibility(View.GONE);
				this.vaild_layout.setVisibility(View.VISIBLE);
				this.phoneNumber = bundle.getString("BindPhone");
				this.phone_numble.setText(("验证码已发送至" + this.phoneNumber + "，请耐心等候"));
				initInputViews();
				SocialLogin.trackEvent("try-auth", "phone");
				this.sendSmsCode();
			} else {
				mToolBar.setTitle("输入手机号");
				this.phoneno_layout.setVisibility(View.VISIBLE);
				this.vaild_layout.setVisibility(View.GONE);
				this.phone_login_btn.setOnClickListener(this);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Pairs with the registration in onResume. Removing here keeps the receiver and watcher
		// from being registered twice on the next resume, and unregistering a receiver that is not
		// registered throws.
		this.unregisterReceiver(this.smsReceiver);
		this.phone_input_numble.removeTextChangedListener(phoneTextWatcher);
	}

	@Override
	protected void onResume() {
		super.onResume();
		final IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Priority 1000 asks for this receiver to run early among those handling incoming SMS.
		filter.setPriority(1000);
		this.registerReceiver(this.smsReceiver, filter);
		this.phone_input_numble.addTextChangedListener(phoneTextWatcher);
	}

	private void initInputViews() {
		this.btnresend.setOnClickListener(this);
		this.vaild_code.setOnClickListener(this);
		// The verify button starts non-clickable, and VerifyCodeTextWatcher is attached to the
		// code field right after.
		this.vaild_code.setClickable(false);//默认不可用
		this.input_vaild_code = (EditText) this.findViewById(R.id.input_vaild_code);
		this.input_vaild_code.addTextChangedListener(new VerifyCodeTextWatcher(this));
	}

	/**
	 * Shows whole seconds left by integer division, e.g. 59500 ms gives 59s后重新获取, and makes the
	 * button clickable and blue only once finished.
	 */
	protected void updateResendButton(final boolean finished, final long millisUntilFinished) {
		if (finished) {
			this.btnresend.setText("重新获取");
			this.btnresend.setClickable(true);
			this.btnresend.setTextColor(Color.WHITE);
			this.btnresend
					.setBackgroundResource(R.drawable.round_blue_nor);
		} else {
			this.btnresend.setText(millisUntilFinished / 1000L + "s后重新获取");
			this.btnresend.setTextColor(Color.WHITE);
			this.btnresend.setClickable(false);
			this.btnresend
					.setBackgroundResource(R.drawable.round_gray_nor);
		}
	}

	@Override
	public void goBack() {
		this.finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it no longer ticks against the views of a destroyed activity.
		if (countDownTimer!=null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public boolean shouldSkipPageStats() {
		return false;
	}

	@Override
	public void onClick(final View view) {
		final int id = view.getId();
		if (id == R.id.btnresend) {
			this.sendSmsCode();
		} else if (id == R.id.vaild_code) {
			this.verifyCode();
		} else if (id == R.id.phone_login_btn) {
			// Accepts an optional 86, 086 or +86 prefix, an optional space or dash, then 11 digits
			// starting 13, 14, 15 (not 154), 17 or 18. For example, +86 13812345678 passes and
			// 15412345678 does not.
			final boolean isPhoneNumble = RegexUtils
					.matches(this.phone_input_numble
							.getText().toString(),
							"^([0+]?86)?[\\s-]?((13[0-9])|(14[0-9])|(15[0-35-9])|(17[0-9])|(18[0-9]))\\d{8}$");

			if (!TextUtils.isEmpty(this.phone_input_numble.getText())
					&& isPhoneNumble) {
				this.phoneno_layout.setVisibility(View.GONE);
				this.vaild_layout.setVisibility(View.VISIBLE);
				this.phone_numble.setText(("验证码已发送至"
						+ this.phone_input_numble.getText()
								.toString() + "，请耐心等候"));
				this.initInputViews();
				SocialLogin.trackEvent("try-auth", "phone");
				this.phoneNumber = this.phone_input_numble
						.getText().toString();
				this.sendSmsCode();
			} else {
				ToastUtil.show("请输入正确的手机号码",
								R.drawable.supertoast_red);
			}

		}
	}

	final void verifyCode() {
		final String verifyCode = this.input_vaild_code
				.getText().toString();
		// Codes shorter than 6 characters are rejected here and no request is sent.
		if (verifyCode.length() < 6) {
			ToastUtil.show("请输入正确的短信验证码",
							R.drawable.supertoast_blue);
		} else {
			this.hideKeyboard();
			this.loadingHandler.sendEmptyMessage(HandlerFactory.SHOW_LOADING);
			final RequestParams params = new RequestParams();
			params.add("phone_number", this.phoneNumber);
			params.add("code", verifyCode);
			ApiClient
					.get("/users/verify_phone",
							params,
							new BindPhoneVerifyCallback(
									this,
									"[bindPhone](/users/verify_phone)"));
		}
	}

	private void sendSmsCode() {
		// The countdown starts before the length check, so it runs even when no request is sent.
		this.countDownTimer.start();

		// Fewer than 11 characters means no usable number. phoneNumber must be non-null here, or
		// length() throws.
		if (this.phoneNumber.length() < 11) {
			ToastUtil
			.show("亲,没有发现您的手机号码哟,赶快检查一下吧~",
					R.drawable.supertoast_red);
		} else {
			mToolBar.setTitle("输入验证码");
			final RequestParams params = new RequestParams();
			params.add("phone_number", this.phoneNumber);
			ApiClient.get("/users/sms", params,
							new SendVerifyCodeCallback(this,
									"[getSMS](/users/sms)"));
		}
	}

	protected void hideKeyboard() {
		final InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the code field's window token, so the keyboard for that window is closed.
		imm.hideSoftInputFromWindow(this.input_vaild_code.getWindowToken(), 0);
	}
}
