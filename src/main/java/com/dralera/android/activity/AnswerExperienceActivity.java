/*
 * Hosts the question-and-answer screen. onCreate inflates the layout, binds the toolbar through
 * ButterKnife, and installs it as the action bar with a white title and a back icon that finishes
 * the activity. Back navigation and activity results are passed to whichever fragment currently
 * sits in fragment_container. goBack finishes the activity when that container is empty.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.R;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.base.BaseFragment;

public class AnswerExperienceActivity extends BaseActivity {

    @InjectView(R.id.toolbar)
    Toolbar mToolBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer_experience);
        // Must run after setContentView, because the binder searches the inflated layout; before
        // this call mToolBar is still null and the toolbar setup below would fail.
        ButterKnife.inject(this);
		setSupportActionBar(mToolBar);
		getSupportActionBar().setTitle("问答");
		mToolBar.setLogoDescription("问答");
		mToolBar.setTitleTextColor(Color.WHITE);
		mToolBar.setNavigationIcon(R.drawable.action_back);
		mToolBar.setNavigationOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

    @Override
    public void goBack() {
        // The cast means any fragment placed in fragment_container must extend BaseFragment, or
        // goBack throws ClassCastException.
        android.support.v4.app.Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            ((BaseFragment)fragment).goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // The super call comes first, then the result is handed to the container fragment
        // explicitly. If the container is empty, the result is simply dropped.
        super.onActivityResult(requestCode, resultCode, data);
        final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        final android.support.v4.app.Fragment fragment = supportFragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
