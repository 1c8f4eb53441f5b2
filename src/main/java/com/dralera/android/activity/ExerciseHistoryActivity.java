/*
 * Shows a history list of questions, with a toolbar carrying a centered, clickable subject title.
 * The "mode" extra from the launching intent decides which list is shown, whether a one-time tip
 * appears, and which prompt slides in at the bottom. The subject comes from a JSON entry in
 * HashStore keyed by stage and mode, with a stage-dependent default. The activity then passes the
 * subject and mode to a HistoryQuestionFragment placed in content_frame. mode must be read before
 * showHistoryTip, initBindTip and showHistoryFragment run, because all three branch on it.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.LibSettings;
import com.dralera.android.KemuParser;
import com.dralera.android.log.AppLogger;
import com.dralera.android.base.ThemedActivity;
import com.dralera.android.fragment.HistoryQuestionFragment;
import com.dralera.android.proxy.ClientFunctionProxy;
import com.dralera.android.proxy.CollectionProxy;
import com.dralera.android.social.SocialLogin;
import com.dralera.android.cache.HashStore;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.ExerciseTitlePopup;
import com.telvivia.tifenapp.R;

import org.json.JSONObject;

public class ExerciseHistoryActivity extends ThemedActivity {

	ExerciseTitlePopup historyPopup;
	@InjectView(R.id.toolbar)
	Toolbar mToolBar;
	TextView titleView;
	/**
	 * Stays -1 only when getIntent() returns null; otherwise it takes the intent's value.
	 */
	int mode = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exercisehistory);
		ButterKnife.inject(this);
		setSupportActionBar(mToolBar);
		mToolBar.setLogoDescription("练习历史");
		mToolBar.setTitleTextColor(Color.WHITE);
		mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
		mToolBar.setNavigationOnClickListener(new HistoryBackClickListener(this));

		titleView = new TextView(this);
		// Converts 16dp to pixels for the current screen; at density 2.0 this is 32px, so the
		// arrow gap set below is 16px.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
				.getDisplayMetrics());
		int titleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources()
				.getDisplayMetrics());
		titleView.setPadding(padding, 0, padding, 0);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		titleView.setTextColor(Color.WHITE);
		titleView.setGravity(Gravity.CENTER);

		Drawable drawable = getResources().getDrawable(R.drawable.actionbar_down_arrow);
		titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		titleView.setCompoundDrawablePadding(padding / 2);

		// The title is 100dp wide, as tall as the toolbar and centered in it.
		Toolbar.LayoutParams lp = new Toolbar.LayoutParams(titleWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		mToolBar.addView(titleView, lp);
		titleView.setOnClickListener(new HistoryPopupClickListener(this));

		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra yields 0, which matches no branch in showHistoryFragment, so no
			// fragment is shown.
			mode = intent.getIntExtra("mode", 0);
		}
		Logger2.log("mode is " + mode);

		if (mode == 1) {
			showHistoryTip();
		}

		initBindTip();

		// Default subject is 1 when the stage handler is enabled and 2 otherwise. A saved value
		// replaces it.
		int oriCourse = LibSettings.stageHandler.isEnabled() ? 1 : 2;

		// 读取已保存的科目
		String kemuString = HashStore.getValue("exercise-title-kemu");
		if (kemuString != null) {
			try {
				JSONObject kemuJsonObject = new JSONObject(kemuString);
				// The key is the stage value followed by "index" and the mode. A missing key or
				// malformed JSON throws, the exception is caught, and the default subject is kept.
				oriCourse = kemuJsonObject
						.getInt(LibSettings.getStage() + "index" + mode);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		titleView.setText(KemuParser.getSubjectLabel(oriCourse));

		showHistoryFragment(oriCourse);
	}

	/**
	 * Only modes 1, 2 and 3 set a title and pass the mode on. Any other mode leaves the title
	 * null, and the method then does nothing beyond building the bundle.
	 */
	void showHistoryFragment(int vCourse) {
		Bundle args = new Bundle();
		args.putInt("kemu", vCourse);
		String title = null;
		if (mode == 1) {
			title = ("错题本");
            args.putInt("mode", 1);
		} else if (mode == 2) {
			title = ("我的收藏");
            args.putInt("mode", 2);
        } else if (mode == 3) {
            title = "练习历史";
            args.putInt("mode", 3);
		}
		args.putString("title", title);

		if (title != null) {
			HistoryQuestionFragment fragment;
			getSupportActionBar().setTitle(title);
			FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
			fragment = HistoryQuestionFragment.newInstance(args);
			ft.replace(R.id.content_frame, fragment, "exercise-history");
			// Puts the replacement on the back stack under no name.
			ft.addToBackStack((String) null);
			ft.commit();
		}
	}

	/*****
	 * 初始化绑定提示
	 *****/
	private void initBindTip() {
		// Sets up the bottom prompt layout in one of two ways. With the wrong-item feature enabled
		// in mode 1 and enough wrong items, it shows a booking prompt and returns. Otherwise it
		// shows an account-binding prompt, but only when no account is bound.
		View bindLayout = this.findViewById(R.id.showbindlayout);
		TextView textView = (TextView) this.findViewById(R.id.bind_tips);
		Button bindButton = (Button) this.findViewById(R.id.start_bind);
		// 如果是打开错题本, 检查是否弹出提分群的提醒界面
		if (ClientFunctionProxy.isFunctionEnabled("prompt-wrong-item") && mode == 1) {
			// The threshold is strict: 10 or more wrong items trigger the prompt, and 9 do not.
			if (CollectionProxy.countWrongItems() > 9) {
				AppLogger.logAction("prompt-wrong-item", "show", null);
				textView.setText("错题还再一直错，这次讲解不能再错过");
				bindButton.setText("预约提分君");
				bindButton.setOnClickListener(new WrongItemClickListener(this));
				// The layout slides in 1500 ms later. The early return skips the account-binding
				// setup below.
				postDelayed(new ShowViewSlideRunnable(this, bindLayout), 1500);
				return;
			}
		}
		Logger2.log("initDefalutVaule", SocialLogin.loadOauthRaw().toString());

		String qqOpenid = SocialLogin.getOpenid("bindQQ");

		String weiboOpenid = SocialLogin.getOpenid("bindWeibo");

		String phoneOpenid = SocialLogin.getOpenid("bindPhone");

		String weixinOpenid = SocialLogin.getOpenid("bindWeixin");

		// 如果没有绑定任何账户, 那么显示绑定账户的提示
		textView.setText("显示今天做过的题目,绑定账户能够显示更多哟~");
		bindButton.setOnClickListener(new BindAccountClickListener(this));
		// The text and listener are set in every case, but the layout is shown only when all four
		// openids are null. If any one is bound, the layout is hidden at once.
		if (qqOpenid == null && weiboOpenid == null && phoneOpenid == null && weixinOpenid == null) {
			postDelayed(new ShowViewDelayedRunnable(this, bindLayout), 1500);
		} else {
			bindLayout.setVisibility(View.GONE);
		}
	}
    private void showHistoryTip() {
        // The tip shows at most once. The flag is written right after show() is called, so the tip
        // is not shown again even if the user never dismisses it.
        boolean hasShowTip = this.getThemePrefs("DialogScreenFragment").getBoolean("hasKnowHistoryTip", false);
        if (!hasShowTip) {
            Bundle args = new Bundle();
            args.putString("tag-type", "hasKnowHistoryTip");
            args.putString("tag-desc", "填空题与大题如果选择了“不会”的图标，题目将会记录在错题本中。");
			com.dralera.android.fragment.dialog.BlurTipFragment.newInstance(args).show(this.getSupportFragmentManager(), "blur");
            SharedPreferences.Editor edit = this.getThemePrefs("DialogScreenFragment").edit();
            edit.putBoolean("hasKnowHistoryTip", true);
            edit.commit();
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void goBack() {
        // Finishes directly, without popping the fragment back stack that showHistoryFragment
        // added to.
        finish();
	}

	@Override
	public boolean supportsThemeSwitch() {
		return false;
	}
	
	@Override
	public boolean shouldSkipPageStats() {
		return true;
	}
	
}
