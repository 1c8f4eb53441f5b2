/*
 * Lets the user set up a daily exercise reminder. onCreate binds the toolbar, wires the listeners
 * in bindViews and then restores the saved state in loadPreferences, which needs the views that
 * bindViews fetched. The show flag and the daily count live in the default SharedPreferences,
 * while the alarm time lives in LibSettings as an "hour:minute" string; the time picker updates
 * both before calling AlarmScheduler.forceReset. The count is shown two ways: pointView positions
 * 1 to 5 stand for stored counts 10, 20, 30, 50 and -1, and saveCount stores the text of
 * mOnlyTextView.
 */
package com.dralera.android.activity;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.view.AnimPointView;
import com.dralera.widget.OnlyTextView;
import com.telvivia.tifenapp.R;

public class StudyPlanActivity extends BaseActivity {

    /**
     * Dot selector for the daily count, with positions 1 to 5; each position is applied 100 ms
     * after being computed.
     */
    AnimPointView pointView;
    /**
     * Position that onRestart applies to pointView again.
     */
    int pendingCount;
    private TextView spButton;
    private ToggleButton autoSwitch;
    /**
     * Assigned in loadPreferences and used by both save methods and by the time picker, so none of
     * them may run before loadPreferences.
     */
    private SharedPreferences preferences;

    @InjectView(R.id.timeset)
    TextView timeset;
    @InjectView(R.id.studynumber_tv)
    OnlyTextView mOnlyTextView;
    @InjectView(R.id.studyplan_toolbar)
    Toolbar mToolBar;
    @InjectView(R.id.timelayout)
    View timelayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject, which looks up views in the inflated
        // layout.
        setContentView(R.layout.activity_studyplan);
        ButterKnife.inject(this);
        // Installing the toolbar as the action bar makes getSupportActionBar return it, so the
        // title set next appears on the toolbar.
        setSupportActionBar(mToolBar);
        final android.support.v7.app.ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle("学习计划");
        mToolBar.setLogoDescription("学习计划");
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.back_btn_selector);
        // bindViews must run first because loadPreferences sets autoSwitch and pointView.
        bindViews();
        loadPreferences();
    }

    private void loadPreferences() {

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Changing autoSwitch can fire its listener, which calls saveShowFlag; preferences is
        // assigned on the line above, so that write has an editor to use.
        autoSwitch.setChecked(preferences.getBoolean("alarm-exercise-show-flag", true));

        // The stored value is exercises per day, with -1 meaning no limit (saveCount stores the
        // infinity sign as -1); the default is 10.
        int defaultCount = preferences.getInt("alarm-exercise-count-tag", 10);

        // Maps the stored count to a dot position: 30 gives 3 and -1 gives 5, and any other value
        // keeps the default position 1.
        int count = 1;
        switch (defaultCount){
            case 10:
                count = 1;
                break;
            case 20:
                count = 2;
                break;
            case 30:
                count = 3;
                break;
            case 50:
                count = 4;
                break;
            case -1:
                count = 5;
                break;
        }
        final int finalCount = count;

        // Applies the position 100 ms later rather than at once.
        postDelayed(new Runnable() {

            public void run() {

                pointView.setPosition(finalCount);
            }
        }, 100);

        // The picker below stores the time unpadded (for example "7:5"), so this splits at the
        // colon and zero-pads each part, turning "7:5" into "07:05".
        String time = LibSettings.getAlarmExercise();
        int starIndex = time.indexOf(":");
        int setHour = Integer.valueOf(time.substring(0, starIndex));
        int setMin = Integer.valueOf(time.substring(starIndex + 1, time.length()));
        String s = ((setHour < 10 ? ("0" + setHour) : setHour) + ":" + (setMin < 10 ? ("0" + setMin) : setMin));
        timeset.setText(s);

        // Tapping the time opens a 24-hour picker.
        timeset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Start the picker at the currently stored alarm time
                String current = LibSettings.getAlarmExercise();
                int index = current.indexOf(":");
                int currentHour = Integer.valueOf(current.substring(0, index));
                int currentMin = Integer.valueOf(current.substring(index + 1));

                TimePickerDialog timePickerDialog = new TimePickerDialog(StudyPlanActivity.this, new TimePickerDialog
                        .OnTimeSetListener() {

                    public void onTimeSet(TimePicker tp, int hour, int minute) {
                        // Same zero-padding as in loadPreferences: hour 9 and minute 0 show as
                        // "09:00".
                        timeset.setText(((hour < 10 ? ("0" + hour) : hour) + ":" + (minute < 10 ? ("0" + minute)
                                : minute)));
                        SharedPreferences.Editor editor = preferences.edit();


                        // Hour and minute are also stored as separate strings under
                        // SplashActivity's keys, alongside the combined string that goes into
                        // LibSettings below.
                        editor.putString(SplashActivity.ALARM_EXERCISE_HOUR_TAG, "" + hour);
                        editor.putString(SplashActivity.ALARM_EXERCISE_MINUTE_TAG, "" + minute);

                        // commit writes synchronously, so both values are stored before
                        // LibSettings is updated and forceReset runs.
                        editor.commit();
                        LibSettings.setAlarmExercise(hour + ":" + minute);

                        com.dralera.android.alarm.AlarmScheduler.forceReset(StudyPlanActivity.this);
                    }
                }, currentHour, currentMin, true);

                timePickerDialog.show();

            }
        });

    }


    private void bindViews() {

        pointView = (AnimPointView) findViewById(R.id.pointView);
        spButton = (TextView) findViewById(R.id.sp_btn);
        autoSwitch = (ToggleButton) findViewById(R.id.autoswitch);

        // Each toggle shows or hides the time row and stores the new state.
        autoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveShowFlag();
            }
        });

        // The confirm button stores the displayed count and then closes the screen.
        spButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCount();
                finish();
            }
        });

        // Dot clicks are handled by DailyCountSelectListener, which receives this activity.
        pointView.setOnViewClickListener(new DailyCountSelectListener(this));
    }

    /**
     * Stores the displayed count: the infinity sign becomes -1, and any other text must parse as
     * an integer, so "20" is stored as 20. It also sets alarm-exercise-set-flag to true.
     */
    final void saveCount() {

        SharedPreferences.Editor editor = preferences.edit();
        String currentCount = mOnlyTextView.getText();
        if ("∞".equals(currentCount)) {
            currentCount = "-1";
        }

        editor.putBoolean("alarm-exercise-set-flag", true);
        editor.putInt("alarm-exercise-count-tag", Integer.parseInt(currentCount));
        editor.commit();

    }

    /**
     * Keeps the time row's visibility in step with the switch and stores the switch state as the
     * flag that loadPreferences reads back.
     */
    final void saveShowFlag() {

        timelayout.setVisibility(autoSwitch.isChecked() ? View.VISIBLE : View.GONE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("alarm-exercise-show-flag", autoSwitch.isChecked());
        editor.commit();

    }

    /**
     * Formats the stored time the same way as loadPreferences ("8:30" shows "08:30") and then
     * calls AlarmScheduler.forceReset.
     */
    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        String time = LibSettings.getAlarmExercise() ;//使用时间字符串记录闹钟时间
        int starIndex = time.indexOf(":");
        int setHour = Integer.valueOf(time.substring(0, starIndex));
        int setMin =  Integer.valueOf(time.substring(starIndex + 1, time.length())) ;
        String s = ((setHour < 10 ? ("0" + setHour) : setHour) + ":" + (setMin < 10 ? ("0" + setMin) : setMin));
        timeset.setText(s);

        com.dralera.android.alarm.AlarmScheduler.forceReset(this);
    }

    /**
     * Applies pendingCount to the dots 100 ms after the activity comes back from the stopped
     * state.
     */
    @Override
    protected void onRestart() {
        final int finalCount = pendingCount;
        postDelayed(new Runnable() {

            @Override
            public void run() {
                pointView.setPosition(finalCount);
            }
        }, 100);
        super.onRestart();
    }

    /**
     * Returns false, so this screen is not excluded from page statistics.
     */
    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }

    /**
     * Back navigation closes the screen without calling saveCount.
     */
    @Override public void goBack() {
        finish();
    }
}
