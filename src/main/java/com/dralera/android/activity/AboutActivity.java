/*
 * Shows the about screen under a toolbar used as the support action bar, titled 关于 in white with a
 * back icon. Page statistics are skipped and goBack just finishes.
 */
package com.dralera.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.base.BaseActivity;
import com.telvivia.tifenapp.R;

public class AboutActivity extends BaseActivity {

    @InjectView(R.id.about_toolbar)
    Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, because the required toolbar is looked up in the inflated
        // layout.
        ButterKnife.inject(this);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("关于");
        mToolBar.setLogoDescription("关于");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        mToolBar.setNavigationOnClickListener(new AboutBackClickListener(this));

    }

    @Override
    public boolean shouldSkipPageStats() {
        return true;
    }

    @Override
    public void goBack() {
        finish();
    }
}
