/*
 * Shows the reminder screen for the daily exercise alarm. onCreate binds and styles the views,
 * shows today's completed count against the daily target (the same preference key the study plan
 * screen writes), logs a push click when the launching intent carries a notification_channel
 * extra, and then clears all of the app's notifications. The start button opens SplashActivity
 * with wait_time 0 and closes this screen; the ignore button and back navigation only close it.
 */
package com.dralera.android.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.LibSettings;
import com.dralera.android.log.AppLogger;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.drawable.RoundedBackgroundDrawable;
import com.dralera.android.proxy.ItemHistoryProxy;
import com.telvivia.tifenapp.R;

public class TaskTipActivity extends BaseActivity {


    @InjectView(R.id.task_ref_tv)
    TextView task_ref_tv;
    @InjectView(R.id.task_alerttime_tv)
    TextView task_alerttime;
    @InjectView(R.id.task_count)
    TextView task_count;
    @InjectView(R.id.tips_tv1)
    TextView tips_tv1;
    @InjectView(R.id.tips_tv2)
    TextView tips_tv2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasktip);
        ButterKnife.inject(this);
        setupViews();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // If no count was ever saved, the default of -1 applies and shows as the infinity sign,
        // the same as an unlimited plan.
        int alarmCount = preferences.getInt("alarm-exercise-count-tag", -1);
        // Any failure while reading today's history is printed, and task_count keeps the text from
        // the layout.
        try {

            int todayData = ItemHistoryProxy.getTodayData(0).getInt("total");
            // For example, 12 done with a target of 20 shows "已做题数: 12 / 20".
            task_count.setText("已做题数: " + todayData + " / " + (alarmCount == -1 ? "∞" : alarmCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String notification = getIntent().getStringExtra("notification_channel");
        if (notification != null) {
            AppLogger.logAction("push", "click", "提分鸡血");
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService
                (Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, including any that may have
        // opened this screen.
        notificationManager.cancelAll();

    }


    public void setupViews() {

        task_ref_tv.setText("提分");
        // The 8 dp corner radius is converted to pixels for the current screen density, and one
        // drawable instance is shared by both tips.
        RoundedBackgroundDrawable drawable = new RoundedBackgroundDrawable((int) TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()), false,
                Color.parseColor("#FF0080FF"));
        // setBackground exists only from API 16, so older versions use setBackgroundDrawable
        // instead.
        if (Build.VERSION.SDK_INT > 15) {
            tips_tv1.setBackground(drawable);
            tips_tv2.setBackground(drawable);
        } else {
            tips_tv1.setBackgroundDrawable(drawable);
            tips_tv2.setBackgroundDrawable(drawable);
        }
        // The bundled font is applied only on API 15 and lower; newer versions keep the layout's
        // typeface.
        if (Build.VERSION.SDK_INT <= 15) {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/PillGothic300mgRegular.ttf");
            task_alerttime.setTypeface(typeface);
        }
        // Shows the stored time string as it is, without the zero-padding used on the study plan
        // screen.
        task_alerttime.setText(LibSettings.getAlarmExercise());
    }

    @OnClick(R.id.task_start_btn)
    public void setOnClickTaskStart() {
        Intent intent = new Intent(this, SplashActivity.class);
        Bundle bundle = new Bundle();
        // Passes wait_time 0 to SplashActivity; finishing afterwards means Back does not return to
        // this tip.
        bundle.putInt("wait_time", 0);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.task_ignore_btn)
    public void setOnClickTaskCancle() {
        finish();
    }

    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }

    @Override public void goBack() {
        finish();
    }
}
