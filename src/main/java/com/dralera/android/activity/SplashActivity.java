/*
 * Runs the launch screen. It calls LaunchStats.trackManualLaunch and starts the push service, then
 * picks the plain layout or the senior-year countdown layout and shows any channel logo. Next it
 * prepares course data and user state, and last it checks the home-screen shortcut. This code
 * schedules the delayed navigation only when the shortcut dialog is not shown.
 * navigateToNextScreen goes to the guide pages on the first launch of each app version, to profile
 * setup or the main screen when signed in, or to login otherwise, and it finishes this activity in
 * every branch.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralera.android.AppInfo;
import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.cache.HashStore;
import com.dralera.android.cache.ReportConfig;
import com.dralera.android.data.UserDataCleaner;
import com.dralera.android.log.LaunchStats;
import com.dralera.android.navigation.NavigationPageActivity;
import com.dralera.android.proxy.CourseStore;
import com.dralera.android.proxy.FontLoader;
import com.dralera.android.proxy.SystemProxy;
import com.dralera.android.push.PushPulseService;
import com.dralera.android.sys.catalog.ChannelLogoHelper;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.ShortcutHelper;
import com.dralera.android.util.TimeUtil;
import com.dralera.widget.dialog.ConfirmDialog;
import com.telvivia.tifenapp.R;

public class SplashActivity extends BaseActivity {
    /** Default-preference keys for the daily exercise reminder time (StudyPlanActivity). */
    public static final String ALARM_EXERCISE_HOUR_TAG = "alarm_exercise_hour";
    public static final String ALARM_EXERCISE_MINUTE_TAG = "alarm_exercise_minute";
    /**
     * Shortcut prompt, kept in a field so onDestroy can dismiss it if the activity goes away while
     * it is open.
     */
    ConfirmDialog dialog;

    /**
     * Delay in milliseconds before navigation; 1500 unless the launching intent passes wait_time.
     */
    private int waitTime = 1500;
    private boolean hasAccount = false;
    private boolean showGuideSplash = false;
    //高三定制splash
    private TextView weekdayView;
    private TextView dayCountView;
    private TextView dayDescView;
    private ImageView channelLogo;
    private ImageView loginImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaunchStats.trackManualLaunch();
        startService(new Intent(this, PushPulseService.class));

        Bundle params = getIntent().getExtras();
        if (params != null) {
            waitTime = params.getInt("wait_time", waitTime);
        }
        // A stored guide_show that differs from the current version code means the guide pages
        // come next, so the delay drops to 300 ms. This runs after the wait_time extra and
        // overrides it.
        if (HashStore.getIntValue("guide_show") != AppInfo.getVersionCode()) {
            waitTime = 300;
        }

        // The countdown layout is used only when the user's year is known (not -1) and
        // isTwelfthGrade is true.
        showGuideSplash = UserSession.getUserYear() != -1 && UserSession.isTwelfthGrade();
        Logger2.debug("isGS->" + showGuideSplash);
        setContentView(showGuideSplash ? R.layout.activity_gs_splash : R.layout.activity_splash);

        hasAccount = UserSession.isAuthenticated();

        channelLogo = (ImageView) findViewById(R.id.channel_logo);
        loginImage = (ImageView) findViewById(R.id.splash_login);
        if (loginImage !=null){
            loginImage.setVisibility(View.INVISIBLE);
        }


        if (showGuideSplash) {
            weekdayView = (TextView) findViewById(R.id.weekday);
            dayCountView = (TextView) findViewById(R.id.daycount);
            dayDescView = (TextView) findViewById(R.id.daydesc);
            if (weekdayView != null && dayCountView != null) {
                Time now = new Time();
                now.setToNow();
                //显示星期
                String week = TimeUtil.getWeekdayName(now.weekDay);
                if (week != null) {
                    weekdayView.setText(week);
                }
                //显示倒数时间
                long curMillis, futureMillis;
                Time curTime, futureTime;

                curTime = new Time();
                // Time.set(day, month, year) zeroes hour, minute and second, so both times sit at
                // midnight and their difference is a whole number of days.
                curTime.set(now.monthDay, now.month, now.year);
                // The target moves to next year only after 8 June, so 7 and 8 June still count
                // against this year's exam. On 1 June the gap is 6 days, and on 8 June it is -1.
                futureTime = new Time();

                //高考日期为6月7日（month 从 0 开始）
                if (curTime.month > 5 || (curTime.month == 5 && curTime.monthDay > 8)) {
                    futureTime.set(7, 5, curTime.year + 1);
                } else {
                    futureTime.set(7, 5, curTime.year);

                }

                Logger2.debug("now:" + curTime.format2445() + " ----futureTime:" + futureTime.format2445());
                curMillis = curTime.toMillis(true);
                futureMillis = futureTime.toMillis(true);

                long time = futureMillis - curMillis;
                // The millisecond gap is divided by one day. The long literal keeps the product in
                // long arithmetic, and the cast truncates toward zero.
                int days = (int) (time / (24 * 60 * 60 * 1000L));
                dayCountView.setTypeface(FontLoader.loadAppFont());
                dayCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 55);

                // A gap of 0 or -1 means exam day one or two. These cases show 第1天 or 第2天 in a
                // smaller 30 sp font with the exam year, and any other value shows the plain count
                // under the countdown label.
                if (days == 0 || days == -1) {
                    dayCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
                    dayCountView.setText("第" + (Math.abs(days) + 1) + "天");
                    dayDescView.setText(futureTime.year + "年高考");
                } else {
                    dayCountView.setText(String.valueOf(days));
                    dayDescView.setText("高考倒计时");

                }

            }

        }


        int channel_logo = ChannelLogoHelper.getChannelLogo();
        // A zero result means there is no logo resource, so the logo view keeps its layout
        // visibility.
        if (channel_logo != 0) {
            channelLogo.setVisibility(View.VISIBLE);
            channelLogo.setImageResource(channel_logo);
        }

        CourseStore.ensureCourseData();

        SystemProxy.refreshUserState();
        checkShortcut();
    }

    /**
     * Protected entry point that only delegates to navigateToNextScreen.
     */
    protected void proceed() {
        navigateToNextScreen();
    }

    private void navigateToNextScreen() {
        // Storing the version code after starting the guide makes later launches of the same
        // version skip it.
        if (HashStore.getIntValue("guide_show") != AppInfo.getVersionCode()) {
            startActivity(new Intent(SplashActivity.this, NavigationPageActivity.class));
            HashStore.putValue("guide_show", String.valueOf(AppInfo.getVersionCode()));
            overridePendingTransition(R.anim.splash_animation_in_short, R.anim.splash_animation_out_short);
            finish();
        } else if (hasAccount) {
            // When LibSettings.isCreated is true the signed-in branch opens PersonInfoActivity,
            // adding hideShare=1 unless oauth_type is 1; otherwise it opens MainActivity.
            if (LibSettings.isCreated()) {
                Intent intent = new Intent(SplashActivity.this, PersonInfoActivity.class);
                if (HashStore.getIntValue("oauth_type") != 1) {
                    intent.putExtra("hideShare", 1);
                }
                startActivity(intent);
                finish();
            } else {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                overridePendingTransition(R.anim.splash_animation_in, R.anim.splash_animation_out);
                finish();
            }
            // Runs after either signed-in start, and only while reportDeviceKey is not stored as
            // 1.
            if (HashStore.getIntValue(ReportConfig.reportDeviceKey) != 1) {
                UserDataCleaner.clean();
            }
        } else {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            overridePendingTransition(R.anim.splash_animation_in, R.anim.splash_animation_out);
            finish();
        }
    }

    private void checkShortcut() {
        int shortcutState = HashStore.getIntValue("SHORTCUT_INSTALLED");
        // States 3 and 5 skip the prompt. State 1 creates the shortcut, stores 2 and checks again.
        // If the shortcut is still missing, that pass shows the dialog. The recursion ends because
        // the state is no longer 1.
        if (shortcutState != 3 && shortcutState != 5 && !ShortcutHelper.hasShortcut(this)) {
            if (shortcutState == 1) {
                ShortcutHelper.createShortcut(this);
                HashStore.putValue("SHORTCUT_INSTALLED", Integer
                    .toString(2));
                checkShortcut();
            } else {
                // This branch does not call scheduleNavigation, so no delayed navigation is posted
                // from here while the dialog is up.
                dialog = ConfirmDialog.create(this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.title(LibSettings.stageHandler.getAppName())
                      .message("为了您方便找到" + "提分" + ",建立一个快捷方式吧")
                      .negativeText(R.string.buyongle).positiveText(R.string.bixude)
                      .listener(new ShortcutDialogListener(this))
                      .show();
            }
        } else {
            scheduleNavigation();
        }
    }

    private void scheduleNavigation() {
        // Posts the continuation after waitTime milliseconds: 1500, 300 or the wait_time that was
        // passed in.
        postDelayed(new SplashContinueRunnable(this), waitTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the destroyed activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }
}
