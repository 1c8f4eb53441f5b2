/*
 * Drives a login screen that offers a phone number with a texted or spoken code, a device login
 * and three social logins. onAttach stores the host activity. onCreateView injects the views and
 * wraps the code field in an SMS receiver. onViewCreated reads the theme flag, may prefill the
 * phone number and builds the handler. onResume and onPause register and unregister the receiver.
 * Clicks reach onClick, which checks the network, rereads the phone field and branches on the view
 * id. Phone branches post to the API, and social branches go through SocialLogin with one listener
 * from the host.
 */
package com.dralera.android.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.dralera.android.R;

import java.util.List;

import android.support.v4.content.ContextCompat;
import com.dralera.android.web.ApiClient;
import com.dralera.android.activity.LoginActivity;
import com.dralera.android.activity.SmsCodeHandler;
import com.dralera.android.activity.SmsCodeReceiver;
import com.dralera.android.activity.WeChatDownloadDialogListener;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.social.AuthListener;
import com.dralera.android.social.SocialLogin;
import com.dralera.android.util.ButtonCountDown;
import com.dralera.android.util.DebugLog;
import com.dralera.android.util.InputUtils;
import com.dralera.android.util.HandlerFactory;
import com.dralera.android.web.NetworkUtil;
import com.dralera.android.util.RegexUtils;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.android.util.ToastUtil;
import com.dralera.android.LibSettings;

public class OtherLoginFragment extends BaseFragment {
	/**
	 * Refreshed from the phone field on every click that passes the network check, so
	 * getPhoneNumber returns the number as typed at the last such click.
	 */
	private String phoneNumber;
	
	@InjectView(R.integer.et_phone)
	EditText et_phone;// 电话
	
	@InjectView(R.integer.et_pwd)
	public EditText et_pwd;// 验证码
	
	@InjectView(R.integer.btn_message_code)
	public Button btn_message_code;// 发送验证码按钮
	
	@InjectView(R.integer.btn_voice_code)
	public Button btn_voice_code;// 发送语音验证码按钮
	
	/**
	 * Read from the "Theme" argument in onViewCreated and passed to each ButtonCountDown.
	 */
	boolean darkTheme;
	private Activity activity;
	/**
	 * Replaced on each accepted code request; onDestroy cancels whichever countdown is current.
	 */
	private ButtonCountDown countDown;
	
	/**
	 * Set in onViewCreated; it gets message 1 before a commit or Weibo login and message 2 on
	 * every stop.
	 */
	private Handler handler;
	
	/**
	 * Static accessors let code holding a fragment instance read its private handler, phone number
	 * and activity.
	 */
	public static Handler getHandler(OtherLoginFragment instance) {
		return instance.handler;
	}
	
	public static String getPhoneNumber(OtherLoginFragment instance) {
		return instance.phoneNumber;
	}
	
	public static Activity getActivity(OtherLoginFragment instance) {
		return instance.activity;
	}
	
	/**
	 * Built in onCreateView around the code field, registered in onResume and unregistered in
	 * onPause.
	 */
	private SmsCodeReceiver smsReceiver;
	/**
	 * Fetched from the host LoginActivity on first use and then reused by the device login and
	 * every social login.
	 */
	private AuthListener bindListener;
	
	/**
	 * The bundle becomes the fragment's arguments, and onViewCreated reads the "Theme" flag from
	 * it, defaulting to false.
	 */
	public static OtherLoginFragment newInstance(Bundle args) {
		final OtherLoginFragment f = new OtherLoginFragment();
		f.setArguments(args);
		return f;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for the fragment's lifetime; later calls use this reference and cast it to
		// LoginActivity where the login listener or dialog needs it.
		this.activity = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_other_login, container, false);
		// Injection has to run first, because the receiver is built around the injected code
		// field.
		ButterKnife.inject(this, rootView);
		smsReceiver = new SmsCodeReceiver(et_pwd);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
		darkTheme = bundle.getBoolean("Theme", false);
		
		// 系统自动获取手机号码
		if (ContextCompat.checkSelfPermission(LibSettings.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			TelephonyManager tm = (TelephonyManager) this.activity.getSystemService(Context.TELEPHONY_SERVICE);
			String phoneNumber = tm.getLine1Number();
			if (phoneNumber != null) {
				phoneNumber = phoneNumber.trim();
				// The "+86" prefix is stripped first, so "+86" followed by eleven digits leaves
				// just the eleven digits, which the pattern below accepts.
				if (phoneNumber.startsWith("+86")) {
					phoneNumber = phoneNumber.substring(3, phoneNumber.length());
				}
				// The same pattern gates the code and commit buttons: an optional 86, 086 or +86,
				// then at most one space or dash, then exactly eleven digits.
				if (RegexUtils.matches(phoneNumber, "^([0+]?86)?[\\s-]?\\d{11}$"))
					this.et_phone.setText(phoneNumber);
			}
		}
		
		handler = HandlerFactory.create(this.activity);
	}
	
	@OnClick({ R.integer.btn_message_code, R.integer.btn_voice_code, R.integer.btn_commit, R.integer.btn_sina_login, R.integer.btn_wx_login, R.integer.btn_qq_login, R.integer.btn_getinfo })
	public void onClick(View view) {
		// Every button, social logins included, only shows a toast when there is no network.
		if (!NetworkUtil.isConnected(this.activity)) {
			ToastUtil.show(this.activity, "请打开手机网络再试试吧");
			return;
		}
		phoneNumber = et_phone.getText().toString();
		
		switch (view.getId()) {
			case R.integer.btn_message_code:// 获取验证码
				if (!RegexUtils.matches(phoneNumber, "^([0+]?86)?[\\s-]?\\d{11}$")) {
					ToastUtil.show(this.activity, "亲,请输入正确的手机号码哟~");
				} else {
					// The pressed button counts down while the other is disabled at once and
					// handed to the countdown as an Enabler listener, so both code requests never
					// run together.
					countDown = new ButtonCountDown(btn_message_code, "发送短信动态码", darkTheme);
					countDown.listener = new ButtonCountDown.Enabler(btn_voice_code);
					countDown.start();
					// 请求获取验证码
					btn_voice_code.setEnabled(false);
					RequestParams params = new RequestParams();
					params.add("phone_number", phoneNumber);
					ApiClient.post("/users/sms", params, new SmsCodeHandler("[getSMS](/users/sms)"));
				}
				break;
			case R.integer.btn_voice_code://语音获取验证码
				if (!RegexUtils.matches(phoneNumber, "^([0+]?86)?[\\s-]?\\d{11}$")) {
					ToastUtil.show(this.activity, "亲,请输入正确的手机号码哟~");
				} else {
					countDown = new ButtonCountDown(btn_voice_code, "发送语音动态码", darkTheme);
					countDown.listener = new ButtonCountDown.Enabler(btn_message_code);
					countDown.start();
					// 请求获取验证码
					btn_message_code.setEnabled(false);
					RequestParams params = new RequestParams();
					params.add("phone_number", phoneNumber);
					// Same request as the SMS branch, posted to the call endpoint.
					ApiClient.post("/users/call", params, new SmsCodeHandler("[getSMS](/users/sms)"));
				}
				break;
			case R.integer.btn_commit:
				if (RegexUtils.matches(phoneNumber, "^([0+]?86)?[\\s-]?\\d{11}$")) {
					final String codeStr = et_pwd.getText().toString();
					// A code shorter than six characters is rejected locally; a longer one is sent
					// exactly as typed.
					if (codeStr.length() >= 6) {
						//隐藏软键盘
						InputUtils.hideSoftInput(this.activity, et_pwd);
						// Message 1 is sent before the verify request, and LoginHandler receives
						// this fragment along with the request.
						handler.sendEmptyMessage(1);
						RequestParams params = new RequestParams();
						params.add("phone_number", phoneNumber);
						params.add("code", codeStr);
						ApiClient.post("/users/verify_phone", params, new LoginHandler(this, "[bindPhone](/users/verify_phone)"));
					} else {
						ToastUtil.show(this.activity, "请输入正确的动态码");
					}
				} else {
					ToastUtil.show(this.activity, "请输入正确的手机号码");
				}
				break;
			// Device (guest) login; READ_PHONE_STATE comes with the install on the app's target level.
			case R.integer.btn_getinfo:
				initBindListener();
				SocialLogin.getInstance(this.activity).bindDevice(bindListener);
				break;
			case R.integer.btn_wx_login:
				// 判断是否安装了微信
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("*/*");
				PackageManager pm = this.activity.getPackageManager();
				List<ResolveInfo> resInfos = pm.queryIntentActivities(intent, 0);
				boolean hasPackage = false;
				// Stops at the first match; an empty list leaves hasPackage false, which shows the
				// download prompt.
				for (ResolveInfo resInfo : resInfos) {
					String pkName = resInfo.activityInfo.packageName;
					if (pkName.equals("com.tencent.mm")) {
						hasPackage = true;
						break;
					}
				}
				if (hasPackage) {
					//登入微信 
					initBindListener();
					SocialLogin.getInstance(OtherLoginFragment.this.activity).loginWeixin(bindListener);
				} else {
					//提示下载微信
					final ConfirmDialog dialog = ConfirmDialog.create(this.activity);
					ConfirmDialog downloadDialog = dialog.title("学习宝").message("请下载微信客户端")
										.icon(R.drawable.logo_download_wx).positiveButton("下载");
					// The positive-button listener receives the host cast to LoginActivity and the
					// dialog itself.
					downloadDialog.positiveListener = new WeChatDownloadDialogListener((LoginActivity) this.activity, dialog);
					downloadDialog.show();
				}
				break;
			case R.integer.btn_qq_login:
				initBindListener();
				SocialLogin.getInstance(this.activity).loginQq(bindListener);
				break;
			case R.integer.btn_sina_login:
				// Only the Weibo path sends message 1 before starting; the other social logins do
				// not.
				handler.sendEmptyMessage(1);
				initBindListener();
				SocialLogin.getInstance(this.activity).loginWeibo(bindListener);
				break;
		}
	}
	
	private void initBindListener() {
		// The null check keeps the first listener obtained for all later logins.
		if (bindListener == null)
			bindListener = ((LoginActivity) this.activity).getLoginListener();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registration in onResume, so the receiver listens only while the fragment
		// is resumed.
		this.activity.unregisterReceiver(smsReceiver);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// A high priority puts this receiver early among the receivers of the incoming-SMS
		// broadcast.
		intentFilter.setPriority(1000);
		this.activity.registerReceiver(smsReceiver, intentFilter);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Message 2 is sent on every stop, whether or not a login is running.
		handler.sendEmptyMessage(2);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		//倒计时 按钮停止
		if (countDown != null) {
			// Only the most recent countdown is cancelled.
			countDown.cancel();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//登入返回
		SocialLogin.onActivityResult(requestCode, resultCode, data);
		
		DebugLog.log("onActivityResult");
	}
}
