package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.dralera.android.base.BaseActivity;
import com.dralera.android.cache.HashStore;
import com.dralera.android.fragment.AccountLoginFragment;
import com.dralera.android.fragment.OtherLoginFragment;
import com.dralera.android.social.AuthListener;
import com.dralera.android.util.HandlerFactory;
import com.dralera.widget.dialog.ConfirmDialog;
import com.telvivia.tifenapp.R;

/**
 * Sign-in screen. Two tabs: phone and password (AccountLoginFragment, which also opens
 * registration and password recovery) and phone code, guest and QQ/WeChat/Weibo sign-in
 * (OtherLoginFragment, through SocialLogin). Every way ends in LoginCallback, which goes on to the
 * new-account profile or the main screen.
 */
public class LoginActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	/** Message 1 shows the loading dialog, message 2 hides it. */
	Handler loadingHandler;
	private final AuthListener loginCallback = new LoginCallback(this);
	private AccountLoginFragment accountFragment;
	private OtherLoginFragment otherFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		setTitle(R.string.login_title);
		loadingHandler = HandlerFactory.create(this);
		accountFragment = AccountLoginFragment.newInstance();
		Bundle args = new Bundle();
		args.putBoolean("Theme", isNightMode());
		otherFragment = OtherLoginFragment.newInstance(args);
		getSupportFragmentManager().beginTransaction().add(R.id.login_container, accountFragment)
				.add(R.id.login_container, otherFragment).hide(otherFragment).commit();
		((RadioGroup) findViewById(R.id.login_tabs)).setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		boolean account = checkedId == R.id.login_tab_account;
		Fragment show = account ? accountFragment : otherFragment;
		getSupportFragmentManager().beginTransaction().show(show)
				.hide(account ? otherFragment : accountFragment).commit();
	}

	/** The listener every sign-in way reports to. */
	public AuthListener getLoginListener() {
		return loginCallback;
	}

	void goToPersonInfo() {
		Intent intent = new Intent(this, PersonInfoActivity.class);
		// As from SplashActivity: the share row stays only for oauth_type 1.
		if (HashStore.getIntValue("oauth_type") != 1) {
			intent.putExtra("hideShare", 1);
		}
		startActivity(intent);
		finish();
	}

	void goToMain() {
		startActivity(new Intent(this, MainActivity.class));
		overridePendingTransition(R.anim.splash_animation_in, R.anim.splash_animation_out);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is registration or recovery, started for the password tab; the rest are the
		// social and phone-binding flows, which the code tab hands to SocialLogin.
		(requestCode == 1 ? accountFragment : otherFragment).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void goBack() {
		ConfirmDialog dialog = ConfirmDialog.create(this);
		dialog.title(getString(R.string.app_name)).message("确定要退出吗?").leftText("取消").rightText("退出")
				.listener(new LoginExitDialogListener(this, dialog)).show();
	}
}
