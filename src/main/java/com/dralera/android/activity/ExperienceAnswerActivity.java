/*
 * Hosts a screen titled "问答" whose toolbar back button and back handling go to the fragment in
 * content_frame. Activity results are forwarded to that fragment as well.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.base.BaseActivity;
import com.dralera.android.base.BaseFragment;
import com.telvivia.tifenapp.R;

public class ExperienceAnswerActivity extends BaseActivity {
	
	@InjectView(R.id.toolbar)
    Toolbar mToolBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_experienceanswer);
		ButterKnife.inject(this);
		setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("问答");

        mToolBar.setLogoDescription("问答");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        mToolBar.setNavigationOnClickListener(new ExperienceAnswerBackClickListener(this));
	}
	
	@Override
	public void goBack() {
		// Whatever sits in content_frame is cast to BaseFragment, so any other fragment type there
		// would fail the cast. The activity finishes only when the frame is empty.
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands every result to the fragment in content_frame, whatever the request code, as long
		// as a fragment is present.
		Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
		if (currentFragment != null) {
			currentFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
	
}
