/*
 * Drives the alarms set when GuardReceiver handles a boot broadcast and the broadcasts
 * AlarmReceiver gets when they fire, then reads back the notifications posted. Each test runs
 * against its own BackendStub, whose port becomes the host server. setUp also syncs the Android
 * clock and drops the cached daily question. fire() replays a scheduled alarm's saved intent,
 * chosen by its alarm-request-code extra, straight into AlarmReceiver.onReceive. The daily path
 * runs from the alarm to an AlarmService start, a fetch and the notification, and waitFor pumps
 * the main looper until that asynchronous work lands.
 */
package com.dralera.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.dralera.android.LibSettings;
import com.dralera.android.activity.DailyExerciseActivity;
import com.dralera.android.activity.MainActivity;
import com.dralera.android.activity.TaskTipActivity;
import com.dralera.android.alarm.AlarmService;
import com.dralera.android.cache.HashStore;
import com.dralera.android.fragment.StudyTab;
import com.dralera.android.proxy.DailyQuestions;
import com.dralera.stub.BackendStub;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** The two daily alarms set at boot, and the notifications their broadcasts post. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
	/**
	 * Started in setUp and stopped after each test, so no test talks to a server another test
	 * started.
	 */
	private BackendStub backend;
	private Application app;
	private NotificationManager notifications;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		// the Android clock (Time.setToNow) reads today as the server and the database do
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		backend = BackendStub.start(0);
		LibSettings.setHostServer("http://127.0.0.1:" + backend.getPort());
		// Applying the stage handler again after the host change puts the new host into the
		// handler's URLs.
		LibSettings.applyStageHandler(LibSettings.getStage());
		app = RuntimeEnvironment.getApplication();
		notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// the app keeps its database between tests: today's question is fetched anew, unread
		HashStore.removeValue("dailyquestions-key-" + LibSettings.getStage());
	}

	@After
	public void stop() {
		backend.stop();
	}

	/** Delivers the broadcast of the alarm with this request code, as AlarmManager would. */
	private void fire(int requestCode) {
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Every scheduled alarm whose intent carries this request code is delivered, so two
		// matching alarms would each fire. A missing extra reads as 0.
		for (ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
			Intent broadcast = shadowOf(a.operation).getSavedIntent();
			if (broadcast.getIntExtra("alarm-request-code", 0) == requestCode) {
				new AlarmReceiver().onReceive(app, broadcast);
			}
		}
	}

	/**
	 * Class name of the activity a notification would open, read from the intent saved in its
	 * content PendingIntent.
	 */
	private static String targetOf(Notification n) {
		return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
	}

	@Test
	public void planAlarmFromBootPostsTheReminderOpeningTaskTip() {
		new GuardReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Boot sets exactly two alarms: the daily one fired with 4116 and the plan reminder fired
		// with 4117.
		assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
		// the reminder is due: its start time has passed (an hour back: the Android clock stands
		// still between looper idles while this JVM's clock runs on)
		prefs.edit().putLong("alarm-exercise-tag", System.currentTimeMillis() - 3600000).putInt("alarm-exercise-count-tag", 20).commit();
		// With a start time an hour back and a count of 20, the reminder's text names 20 questions
		// and its tap opens TaskTipActivity.
		fire(4117);
		Notification n = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("今日20道刷题计划还没完成哦", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(TaskTipActivity.class.getName(), targetOf(n));
	}

	@Test
	public void dailyAlarmStartsTheServiceOnceADayAndItPostsTheDailyQuestion() throws Exception {
		// the daily notification opens the question for a signed-in user
		StudyTab.signIn();
		new GuardReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		fire(4116);
		Intent start = shadowOf(app).getNextStartedService();
		// Services started earlier in the test, such as by the sign-in or the boot handling, are
		// taken off the queue until AlarmService's intent comes up.
		while (start != null && !start.getComponent().getClassName().equals(AlarmService.class.getName())) {
			start = shadowOf(app).getNextStartedService();
		}
		// startCommand runs onStartCommand with the alarm's intent. The service then fetches
		// today's question and posts the notification off the main thread, hence the wait.
		Robolectric.buildService(AlarmService.class, start).create().startCommand(0, 1);
		waitFor(() -> shadowOf(notifications).size() == 1);
		assertEquals(DailyExerciseActivity.class.getName(), targetOf(shadowOf(notifications).getAllNotifications().get(0)));
		// a second alarm the same day starts nothing
		fire(4116);
		// Every earlier start was taken off the queue above, so any service this second alarm
		// started would show here. Null shows the once-a-day rule held.
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void theDailyNotificationOpensTodaysQuestionAndUpLeadsToTheMainScreen() throws Exception {
		// the daily notification opens the question for a signed-in user
		StudyTab.signIn();
		// Starts AlarmService directly, without an alarm, since only the notification it posts is
		// used here.
		Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
		waitFor(() -> shadowOf(notifications).size() == 1);
		Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
		DailyExerciseActivity daily = Robolectric.buildActivity(DailyExerciseActivity.class, open).setup().get();
		// getNextQuestionId returns a JSON page description. Its qid must equal today's daily
		// question id, and opening the page must have set hasread on the stored question.
		JSONObject page = new JSONObject(daily.getNextQuestionId());
		assertEquals(DailyQuestions.getTodayDaily().getString("id"), page.getString("qid"));
		assertEquals(1, page.getInt("type"));
		assertTrue(DailyQuestions.getTodayDaily().getBoolean("hasread"));
		// goBack from the screen a notification opened starts MainActivity.
		daily.goBack();
		assertEquals(MainActivity.class.getName(), shadowOf(daily).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Polls up to 1500 times, 20 ms apart, about 30 s in all, idling the main looper each round so
	 * posted callbacks run. The final assertion fails the test if the condition never held.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertEquals(true, condition.getAsBoolean());
	}
}
