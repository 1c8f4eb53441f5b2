/*
 * Serves both registration and password recovery by phone, with onCreate picking the mode from the
 * launching title. onClick validates the entered phone, then either requests an SMS or voice code
 * with a countdown on the pressed button, or submits the form. Registration first queries /auth
 * about the phone, while recovery calls bindPhone at once, which posts phone, code and password as
 * JSON. The static helpers give outside classes the private phone, mode and bind call.
 */
package com.dralera.android.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.dralera.android.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.web.ApiClient;
import com.dralera.android.base.ThemedActivity;
import com.dralera.android.util.ButtonCountDown;
import com.dralera.widget.dialog.ConfirmDialog;
import com.dralera.android.util.InputUtils;
import org.apache.http.entity.ContentType;
import com.dralera.android.web.NetworkUtil;
import com.dralera.android.util.RegexUtils;
import org.apache.http.entity.StringEntity;
import com.dralera.android.util.ToastUtil;

public class RegisterActivity extends ThemedActivity {
	@InjectView(R.id.et_phone)
	EditText et_phone;
	@InjectView(R.id.et_code)
	EditText et_code;
	@InjectView(R.id.et_pwd)
	public EditText et_pwd;

	@InjectView(R.id.bt_message_code)
	public Button btn_message_code;

	@InjectView(R.id.button_voice)
	public Button btn_voice_code;

	@InjectView(R.id.bt_register)
	Button btn_register;
	@InjectView(R.id.cb_eye)
	CheckBox cb_eye;
	@InjectView(R.id.tv_title)
	TextView tv_title;
	/**
	 * Holds the countdown from the latest code request so onDestroy can cancel it.
	 */
	private ButtonCountDown countDown;
	private boolean findPassword;
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		ButterKnife.inject(this);
		String title = getIntent().getStringExtra("title");
		// Any title other than the exact registration literal puts the screen in password-recovery
		// mode, and so does a missing extra (null).
		findPassword = !"注册".equals(title);
		tv_title.setText(title);
		btn_register.setText(findPassword ? "找回并登录" : "注册并登录");
		cb_eye.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Switches between visible and masked password input; both variants keep
				// TYPE_CLASS_TEXT.
				et_pwd.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
		});
	}


	@OnClick({R.id.bt_register, R.id.bt_message_code, R.id.button_voice, R.id.iv_back})
	public void onClick(View v) {
		if (!NetworkUtil.isConnected(this)) {
			ToastUtil.show(this, "请打开手机网络再试试吧");
			return;
		}
		// Stored on the activity so that bindPhone and getPhone read the number from the most
		// recent click.
		phone = et_phone.getText().toString();
		switch (v.getId()) {
			case R.id.bt_message_code:
				// Accepts an optional 86 prefix, which may be led by 0 or +, then an optional
				// single space or dash, then exactly 11 digits. For example, "+86 12345678901"
				// passes and "12345" fails.
				if (!RegexUtils.matches(phone, "^([0+]?86)?[\\s-]?\\d{11}$")) {
					ToastUtil.show(this, "请输入正确的手机号码");
					return;
				}
				countDown = new ButtonCountDown(btn_message_code, "发送短信动态码", isNightMode());
				// The other code button is disabled right away and handed to this countdown's
				// Enabler listener.
				countDown.listener = new ButtonCountDown.Enabler(btn_voice_code);
				countDown.start();
				btn_voice_code.setEnabled(false);
				RequestParams paramss = new RequestParams();
				paramss.add("phone_number", phone);
				ApiClient.get("/users/sms", paramss, new SmsCodeHandler("[getSMS](/users/sms)"));
				break;
			case R.id.bt_register:
				String code = et_code.getText().toString();
				String pwd = et_pwd.getText().toString();
				// Checks run in order and stop at the first failure: empty fields, then phone
				// format, then a code of exactly six characters, then a password of at least six.
				if (InputUtils.isAnyEmpty(phone, code, pwd)) {
					ToastUtil.show(this, "输入不能为空");
					return;
				}
				if (!RegexUtils.matches(phone, "^([0+]?86)?[\\s-]?\\d{11}$")) {
					ToastUtil.show(this, "请输入正确的手机号码");
					return;
				}
				if (code.length() != 6) {
					ToastUtil.show(this, "请输入正确的验证码");
					return;
				}
				if (pwd.length() < 6) {
					ToastUtil.show(this, "请确定输入6-16位密码");
					return;
				}
				if (!findPassword) {
					RequestParams params = new RequestParams();
					params.add("username", phone);
					// Registration sends only the phone, as username, to /auth; code and pwd go
					// into the handler, not the request.
					ApiClient.get("/auth", params, new AuthCheckHandler(this, "/auth", code, pwd));
				} else bindPhone(code, pwd);
				break;
			case R.id.button_voice:
				if (!RegexUtils.matches(phone, "^([0+]?86)?[\\s-]?\\d{11}$")) {
					ToastUtil.show(this, "请输入正确的手机号码");
					return;
				}
				countDown = new ButtonCountDown(btn_voice_code, "发送语音动态码", isNightMode());
				countDown.listener = new ButtonCountDown.Enabler(btn_message_code);
				countDown.start();
				btn_message_code.setEnabled(false);
				RequestParams params = new RequestParams();
				params.add("phone_number", phone);
				ApiClient.get("/users/call", params, new SmsCodeHandler("[getSMS](/users/sms)"));
				break;
			case R.id.iv_back:
				finish();
				break;
		}
	}

	private void bindPhone(final String code, final String pwd) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("phone_number", phone);
			jo.put("code", code);
			jo.put("password", pwd);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If a put had failed, the JSON sent holds only the keys added before it.
		StringEntity entity = new StringEntity(jo.toString(), ContentType.APPLICATION_JSON);
		ApiClient.postEntity("/users/bind/phone", entity, new BindPhoneHandler(this, "/users/bind/phone", pwd));
	}

	public static void showRegisteredDialog(final RegisterActivity activity) {
		final ConfirmDialog dialog = ConfirmDialog.create(activity);
		// The positive button dismisses the dialog and finishes this activity; the negative button
		// gets no listener here.
		dialog.setMessage("你的手机号码已被注册，请到登录页进行登录，或找回密码").setNegativeButton("返回").hideTitle().setPositiveButton("去登录").positiveListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				activity.finish();
			}
		};
		// The dialog is shown only while the activity is not already finishing.
		if (!activity.isFinishing())
			dialog.show();
	}

	// Static helpers for the callback classes.
	public static void requestBindPhone(RegisterActivity activity, String code, String pwd) {
		// Exposes the private bindPhone, which uses the phone stored by the last onClick.
		activity.bindPhone(code, pwd);
	}

	public static boolean isFindPassword(RegisterActivity activity) {
		return activity.findPassword;
	}

	public static String getPhone(RegisterActivity activity) {
		return activity.phone;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (countDown != null) {
			// Only the most recent countdown is referenced, so it is the only one cancelled.
			countDown.cancel();
		}
	}

	@Override
	public void goBack() {
		finish();
	}

	@Override
	public final boolean supportsThemeSwitch() {
		return false;
	}
}
