/*
 * Delivers the plan reminder broadcast straight to AlarmReceiver and opens TaskTipActivity from
 * the posted notification's content intent. It checks the count line against the stored target,
 * the reminder time shown, that the page clears the notification, and that the start button
 * launches SplashActivity with wait_time 0 and finishes the page.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.dralera.android.LibSettings;
import com.dralera.android.receiver.AlarmReceiver;
import com.telvivia.tifenapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plan reminder's landing page: today's count against the target, then start or ignore. */
@RunWith(RobolectricTestRunner.class)
public class TaskTipActivityTest {

	@Test
	public void reminderOpensTheCountAndStartLeadsIntoTheApp() {
		// the Android clock (Time.setToNow) reads today as the server and the database do
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		Application app = RuntimeEnvironment.getApplication();
		// The stored target of 30 becomes the denominator of the count line; the alarm tag is
		// zeroed before the receiver runs, as in StudyPlanActivityTest.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("alarm-exercise-tag", 0)
				.putInt("alarm-exercise-count-tag", 30).commit();
		// The broadcast goes straight to onReceive instead of through AlarmManager, carrying the
		// same request code extra that the plan alarm's intent carries.
		new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("alarm-request-code", 4117));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// get(0) throws if the receiver posted no notification.
		Notification reminder = shadowOf(nm).getAllNotifications().get(0);

		// The page is built from the content PendingIntent's saved intent, so it gets exactly the
		// extras that tapping the notification would pass.
		TaskTipActivity tip = Robolectric.buildActivity(TaskTipActivity.class,
				shadowOf(reminder.contentIntent).getSavedIntent()).setup().get();
		// No questions have been answered today, so the count is 0 against the stored 30.
		assertEquals("已做题数: 0 / 30", ((TextView) tip.findViewById(R.id.task_count)).getText().toString());
		assertEquals(LibSettings.getAlarmExercise(), ((TextView) tip.findViewById(R.id.task_alerttime_tv)).getText().toString());
		// the page clears the reminder
		assertEquals(0, shadowOf(nm).size());
		MeTab.click(tip, R.id.task_start_btn);
		// The default of -1 tells a missing wait_time extra apart from the expected 0.
		assertEquals(0, MeTab.started(SplashActivity.class).getIntExtra("wait_time", -1));
		assertTrue(tip.isFinishing());
	}
}
