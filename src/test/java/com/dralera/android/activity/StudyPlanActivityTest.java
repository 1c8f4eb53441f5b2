/*
 * Robolectric tests that reach the study plan screen the way a user does, through the me tab and
 * then the study info screen. They check three behaviours. Picking a reminder time stores it and
 * schedules a daily repeating broadcast to AlarmReceiver. Moving the target slider to its last
 * stop stores -1 and shows ∞. Switching reminders off hides the time row, so a delivered reminder
 * broadcast posts no notification. openPlan builds a fresh screen for every test, and stop shuts
 * the MeTab helper down afterwards.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.dralera.android.LibSettings;
import com.dralera.android.receiver.AlarmReceiver;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** The study plan (me tab → 学习信息 → 学习计划): the reminder time the alarm uses, the daily target. */
@RunWith(RobolectricTestRunner.class)
public class StudyPlanActivityTest {
	private MeTab tab;
	private StudyPlanActivity plan;

	@Before
	public void openPlan() throws Exception {
		tab = new MeTab();
		// Each MeTab.open clicks the given view and builds the activity that the click started, so
		// the plan screen sits two screens deep.
		StudyInfoActivity info = MeTab.open(tab.main, R.id.xuexixinxi, StudyInfoActivity.class);
		plan = MeTab.open(info, R.id.relative_plan, StudyPlanActivity.class);
	}

	@After
	public void stop() {
		tab.stop();
	}

	@Test
	public void reminderTimeIsSavedAndTheDailyAlarmSetForIt() {
		MeTab.click(plan, R.id.timeset);
		// The time row's click shows the picker, and taking the latest dialog relies on no other
		// dialog having opened since.
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(7, 5);
		// updateTime only moves the picker; pressing the positive button is what runs the screen's
		// listener.
		picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);

		// The time is stored unpadded, as "7:5", while the label is zero padded, as "07:05", so
		// both forms are checked.
		assertEquals("7:5", LibSettings.getAlarmExercise());
		assertEquals("07:05", ((TextView) plan.findViewById(R.id.timeset)).getText().toString());
		AlarmManager alarms = (AlarmManager) plan.getSystemService(Context.ALARM_SERVICE);
		ScheduledAlarm planAlarm = null;
		for (ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
			if (shadowOf(a.operation).getSavedIntent().getIntExtra("alarm-request-code", 0) == 4117) {
				planAlarm = a;
			}
		}
		// The trigger time is read back in the default time zone, so hour and minute match
		// whatever day the alarm falls on.
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(planAlarm.triggerAtTime);
		assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(5, at.get(Calendar.MINUTE));
		assertEquals(AlarmManager.INTERVAL_DAY, planAlarm.interval);
		assertEquals(AlarmReceiver.class.getName(), shadowOf(planAlarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void unlimitedTargetIsShownAndSavedAsMinusOne() {
		// the stored target (10 by default) is marked first
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// The line above idles one second of the main looper, so the posted marking of the stored
		// target runs before the label is read.
		assertEquals("10", plan.mOnlyTextView.getText());
		// Stop 5 is the no-limit stop: the label becomes ∞ and -1 is written under the count key,
		// and the assertion's default of 0 would show a missing write.
		plan.pointView.setPosition(5);
		assertEquals("∞", plan.mOnlyTextView.getText());
		assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getInt("alarm-exercise-count-tag", 0));
	}

	@Test
	public void switchedOffThereIsNoReminder() {
		MeTab.click(plan, R.id.autoswitch);
		assertEquals(View.GONE, plan.findViewById(R.id.timelayout).getVisibility());
		// the reminder's broadcast, its time come (Robolectric's clock starts in 1970)
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		PreferenceManager.getDefaultSharedPreferences(plan).edit().putLong("alarm-exercise-tag", 0).commit();
		// The same preference reset and broadcast post a notification in TaskTipActivityTest, so
		// an empty notification list here comes from the switch alone.
		new AlarmReceiver().onReceive(plan, new Intent(plan, AlarmReceiver.class).putExtra("alarm-request-code", 4117));
		NotificationManager nm = (NotificationManager) plan.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(0, shadowOf(nm).size());
	}
}
