/*
 * Provides phone-and-password login. onViewCreated prefills the phone from the SIM when
 * READ_PHONE_STATE is granted, wires the password eye toggle and creates the handler. onClick
 * either validates and calls login or opens RegisterActivity in registration or recovery mode.
 * login signals the handler, hides the keyboard and posts the credentials to /auth as an
 * overridden PUT, and a RESULT_OK result fills both fields and logs in.
 */
package com.dralera.android.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.dralera.android.R;
import com.dralera.android.activity.RegisterActivity;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import com.dralera.android.LibSettings;
import com.dralera.android.web.ApiClient;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.util.HandlerFactory;
import com.dralera.android.util.InputUtils;
import com.dralera.android.util.RegexUtils;
import com.dralera.android.util.ToastUtil;

public class AccountLoginFragment extends BaseFragment {
    @InjectView(R.id.et_phone)
    EditText et_phone;
    @InjectView(R.id.et_pwd)
    public EditText et_pwd;
    @InjectView(R.id.cb_eye)
    CheckBox cb_eye;
    /**
     * Created in onViewCreated; login sends to it, so login must not run before the view has been
     * created.
     */
    private Handler handler;

    public static Handler getHandler(AccountLoginFragment fragment) {
        return fragment.handler;
    }

    public static AccountLoginFragment newInstance() {
        return new AccountLoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frg_account_login, container, false);
        ButterKnife.inject(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checked against the LibSettings context; without the permission, the phone field starts
        // empty.
        boolean granted = ContextCompat.checkSelfPermission(LibSettings.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            // getLine1Number may return null when no number is available, and the prefill is then
            // skipped.
            String phone = tm.getLine1Number();
            if (phone != null) {
                phone = phone.trim();
                // Strips a leading +86 before the format check, so "+8612345678901" becomes
                // "12345678901", which matches and is shown.
                if (phone.startsWith("+86"))
                    phone = phone.substring(3, phone.length());
                if (RegexUtils.matches(phone, "^([0+]?86)?[\\s-]?\\d{11}$")) et_phone.setText(phone);
            }
        }
        cb_eye.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                et_pwd.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
        handler = HandlerFactory.create(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; on any other result, the fields stay unchanged.
        if (resultCode == -1) {
            String phone = data.getStringExtra("phone");
            String pwd = data.getStringExtra("pwd");
            et_pwd.setText(pwd);
            et_phone.setText(phone);
            // Logs in with the returned values directly, without the format checks that the login
            // button applies.
            login(phone, pwd);
        }
    }

    @OnClick({R.id.bt_login, R.id.bt_register, R.id.bt_forget_pwd})
    public void onClick(View v) {
        Activity activity;
        switch (v.getId()) {
            case R.id.bt_login:
                String phone = et_phone.getText().toString();
                if (!RegexUtils.matches(phone, "^([0+]?86)?[\\s-]?\\d{11}$")) {
                    ToastUtil.show(getActivity(), "请输入正确的手机号码");
                    return;
                }
                String pwd = et_pwd.getText().toString();
                // Requires at least six characters; an empty field fails as well.
                if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
                    ToastUtil.show(getActivity(), "请确定输入6-16位密码");
                    return;
                }
                login(phone, pwd);
                break;
            case R.id.bt_register:
                activity = getActivity();
                Intent intent = new Intent(activity, RegisterActivity.class);
                intent.putExtra("title", "注册");
                // Started through the host activity with request code 1; the title literal sets
                // RegisterActivity to registration, and the recovery button below passes a
                // different one.
                activity.startActivityForResult(intent, 1);
                break;
            case R.id.bt_forget_pwd:
                activity = getActivity();
                Intent intent2 = new Intent(activity, RegisterActivity.class);
                intent2.putExtra("title", "密码找回");
                activity.startActivityForResult(intent2, 1);
                break;
        }
    }

    private void login(String phone, String pwd) {
        // Message 1 goes to the handler before the request is sent.
        handler.sendEmptyMessage(1);
        InputUtils.hideSoftInput(getActivity(), et_phone);
        RequestParams params = new RequestParams();
        params.put("username", phone);
        params.put("password", pwd);
        // The request is a POST whose _method field asks for PUT, matching the tag passed to
        // LoginHandler.
        params.put("_method", "PUT");
        ApiClient.post("/auth", params, new LoginHandler(this, "[PUT]/auth"));
    }
}
