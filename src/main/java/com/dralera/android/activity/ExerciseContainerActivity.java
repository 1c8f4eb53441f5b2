/*
 * Hosts an ExerciseWebFragment and keeps the screen on while it is shown. setupFragment reuses a
 * fragment already registered under the tag Tag-Exercise, or creates one from the launching
 * intent's extras. Either way it keeps a reference for back handling. Back presses first step back
 * through the fragment's web history, and the activity finishes only when no earlier page exists.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.dralera.android.R;
import com.dralera.android.fragment.ExerciseWebFragment;

import com.dralera.android.base.BaseActivity;
import com.dralera.android.util.Logger2;

public class ExerciseContainerActivity extends BaseActivity {

    private ExerciseWebFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_container);
        ButterKnife.inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setupFragment();
    }

    private void setupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Looking up by tag first avoids adding a second fragment when the fragment manager has
        // restored the earlier one.
        Fragment fragment = fm.findFragmentByTag("Tag-Exercise");
        if (fragment == null) {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // course-key is copied from the intent into its own extras bundle, so the fragment
            // receives it alongside every other extra.
            bundle.putString("course-key", intent.getStringExtra("course-key"));
            webFragment = ExerciseWebFragment.newInstance(bundle);
            ft.add(R.id.fragment_container, webFragment, "Tag-Exercise");
        } else {
            webFragment = (ExerciseWebFragment) fragment;
            ft.attach(fragment);
        }
        ft.commit();
    }

    @Override
    public void goBack() {
    }

    @Override
    public void onBackPressed() {
        Logger2.debug("onBackPressed");
        // 网页可后退时先在网页内后退
        if (webFragment != null && webFragment.canGoBackInWeb()) {
            webFragment.goBackInWeb();
        } else {
            finish();
        }
    }


    /**
     * Reports that back presses are handled here through onBackPressed rather than by the base
     * class.
     */
    @Override
    public boolean overridesBackPress() {
        return true;
    }

    @Override
    public boolean isSubPage() {
        return true;
    }
}
