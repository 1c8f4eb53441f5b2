/*
 * Shows the sign-in privilege screen: a toolbar with a white title and back icon, and a rounded
 * sign-in button that opens the calendar screen and then closes this one. onCreate must set the
 * content view before ButterKnife.inject, because injection looks the views up in that layout. It
 * must also inject before it touches mToolBar or sign_btn.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.base.BaseActivity;
import com.dralera.android.calendar.CalendarActivity;
import com.dralera.android.drawable.RoundedBackgroundDrawable;
import com.dralera.android.log.AppLogger;
import com.telvivia.tifenapp.R;

public class SignInPrivilegeActivity extends BaseActivity {

    @InjectView(R.id.privilege_toolbar)
    Toolbar mToolBar;

    @InjectView(R.id.signin_btn)
    TextView sign_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signprivilege);
        ButterKnife.inject(this);

        // The toolbar becomes the action bar first, so getSupportActionBar returns it for the
        // title call.
        setSupportActionBar(mToolBar);
        getSupportActionBar().setTitle("签到享特权");
        mToolBar.setLogoDescription("签到享特权");
        mToolBar.setTitleTextColor(Color.WHITE);

        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        applySignButtonStyle();
    }

    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }

    private void applySignButtonStyle() {
        // 24 dp is converted to pixels for the current screen; at a density of 2.0 the corner
        // radius is 48 px.
        int radius = (int) TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        Drawable background = new RoundedBackgroundDrawable(
            radius,
            false,
            Color.parseColor("#FFFE6D3F"));
        sign_btn.setTextColor(Color.WHITE);
        // setBackground 从 API 16 起才可用
        if (Build.VERSION.SDK_INT > 15) {
            sign_btn.setBackground(background);
        } else {
            sign_btn.setBackgroundDrawable(background);
        }
    }

    @OnClick(R.id.signin_btn)
    public void goSignClick() {
        Intent intent = new Intent(SignInPrivilegeActivity.this, CalendarActivity.class);
        startActivity(intent);
        AppLogger.logAction("behavior", "click", "马上去签到");
        // finish removes this screen, so pressing Back in the calendar screen does not return
        // here.
        finish();
    }

    @Override
    public void goBack() {
        finish();
    }
}
