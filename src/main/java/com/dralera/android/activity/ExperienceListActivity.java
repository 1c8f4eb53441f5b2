/*
 * Shows a list screen whose toolbar carries a centered subject label that opens a popup, plus a
 * floating add button. onCreate injects views and then builds the toolbar. onInitData restores the
 * button's visibility from saved state with a scale animation, and onResume refreshes the label
 * from LibSettings. Back handling and results with request code 260 go to the fragment in
 * content_frame.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melnykov.fab.FloatingActionButton;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.dralera.android.LibSettings;
import com.dralera.android.util.Logger2;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.view.LuntanTitlePopup;
import com.dralera.android.view.SubjectSelectListener;
import com.telvivia.tifenapp.R;

public class ExperienceListActivity extends BaseActivity {

	static final String[] subjectNames = {"全部", "数学", "语文", "英语", "政治", "物理", "历史", "生物", "化学", "地理"};

	@InjectView(R.id.addFab)
	FloatingActionButton addFab;
	LuntanTitlePopup forumTitlePopup;
	@InjectView(R.id.toolbar)
    Toolbar mToolBar;
	TextView subjectView;
	/**
	 * Created per instance with this activity passed in, before onCreate runs.
	 */
	SubjectSelectListener menuListener = new ExperienceTabSelectListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_experience);
		ButterKnife.inject(this);
		setupToolbar();
	}
	
	@Override
	public void goBack() {
		// Delegates to the BaseFragment in content_frame when one exists, and finishes only when
		// the frame is empty.
		Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
		if (currentFragment != null) {
			((BaseFragment) currentFragment).goBack();
		} else {
			finish();
		}
	}
	
	@Override
	public boolean shouldSkipPageStats() {
		return true;
	}

	private void setupToolbar() {
		setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("");

        mToolBar.setLogoDescription("经验叨逼叨");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        mToolBar.setNavigationOnClickListener(new ExperienceListBackClickListener(this));

		// add subject selector
		int titleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
				.getDisplayMetrics());

		subjectView = new TextView(this);
        subjectView.setClickable(true);
        subjectView.setPadding(titleWidth, 0, titleWidth, 0);
        subjectView.setGravity(Gravity.CENTER);
        subjectView.setCompoundDrawablePadding(titleWidth/2);
        subjectView.setTextColor(0xffffffff);
		subjectView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        subjectView.setSingleLine(true);

		Drawable drawable;
		// API 21 and above use the theme-aware getDrawable overload, and older versions use the
		// single-argument one.
		if (Build.VERSION.SDK_INT >= 21) {
			drawable = getResources().getDrawable(R.drawable.actionbar_down_arrow, getTheme());
		} else {
			drawable = getResources().getDrawable(R.drawable.actionbar_down_arrow);
		}
		subjectView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

		Toolbar.LayoutParams lp2 = new Toolbar.LayoutParams(titleWidth*5, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mToolBar.addView(subjectView, lp2);
		subjectView.setOnClickListener(new ExperienceListPopupClickListener(this));

		addFab.setOnClickListener(new NewPostClickListener(this));
	}

	@Override
	public void onInitData(Bundle savedInstanceState) {
		super.onInitData(savedInstanceState);
		if(addFab != null) {
			// The button is shown unless saved state holds "show-add-fab" as false. A null bundle
			// or a missing key means shown.
			boolean show = savedInstanceState != null ? 
					savedInstanceState.getBoolean("show-add-fab", true) : 
						true;
			addFab.setClickable(show);
			if (show) {
				// Cancelling first stops a running scale animation from fighting the new one, so
				// the button settles at 1 (or at 0 below) after 200 ms.
				ViewPropertyAnimator.animate(addFab).cancel();
				ViewPropertyAnimator.animate(addFab).scaleX(1).scaleY(1).setDuration(200).start();
			} else {
				ViewPropertyAnimator.animate(addFab).cancel();
				ViewPropertyAnimator.animate(addFab).scaleX(0).scaleY(0).setDuration(200).start();
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		String lastTag = LibSettings.getLastTag();
		// The stored tag "其它" is displayed as "全部", and any other tag is shown as stored.
		subjectView.setText("其它".equals(lastTag)?"全部":lastTag);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger2.log("onActivityResult->requestCode:" + requestCode
				+ "  resultCode:" + resultCode);
		// Only request code 260 is forwarded to the fragment in content_frame. Other results stop
		// after the logging above.
		if (requestCode == 260) {
			Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
			if (currentFragment != null) {
				currentFragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
}
