/*
 * Schedules two daily repeating RTC_WAKEUP broadcasts to AlarmReceiver. One fires at a random time
 * in the 18 or 19 o'clock hour (request code 4116). The other fires at the exercise time from
 * LibSettings (request code 4117). Each PendingIntent is first looked up with FLAG_NO_CREATE, so
 * an alarm is registered only when none exists. forceReset is the only path that replaces an
 * existing exercise alarm.
 */
package com.dralera.android.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.Time;

import com.dralera.android.LibSettings;
import com.dralera.android.receiver.AlarmReceiver;
import com.dralera.android.util.Logger2;

import java.util.Calendar;
import java.util.Random;

public class AlarmScheduler {

	/**
	 * These are the hours the random alarm may use, and each scheduling picks one of them.
	 */
	private static final int[]	alarmHours		= new int[] { 18, 19 };

	/**
	 * The random alarm is scheduled before the exercise alarm, and each checks for its own
	 * existing PendingIntent.
	 */
	public static void init(Context context) {
		Logger2.log("AlarmProxy init...");

		//设置随机alarm
		scheduleRandomAlarm(context);

		//设置每日alarm
		scheduleAlarm(context, false);
	}

	/**
	 * 安排闹钟。
	 * @param context
	 * @param forceReset 重置Alarm
	 */
	private static void scheduleAlarm(Context context, boolean forceReset) {
		// The setting must be integers around a colon, so "7:30" gives hour 7 and minute 30.
		// Without a colon or with non-digits, substring or valueOf throws.
		String alarmExercise = LibSettings.getAlarmExercise();
		int temp = alarmExercise.indexOf(":");
		int hour = Integer.valueOf(alarmExercise.substring(0, temp));
		int minute = Integer.valueOf(alarmExercise.substring(temp + 1));
		Time alarmTime = new Time();
		alarmTime.setToNow();
		// Keeps today's date, replaces the time of day with the setting and sets seconds to 0.
		alarmTime.set(0, minute, hour, alarmTime.monthDay, alarmTime.month, alarmTime.year);
		long alarmStartMillis = alarmTime.toMillis(true);
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// The start time is stored only while the tag is -1. A time already past is moved a day
		// ahead, so at 20:00 a 7:30 setting is stored as 7:30 tomorrow.
		if (preferences.getLong("alarm-exercise-tag", -1) == -1) { //仅在首次安装时设定初始alarm
			Logger2.log("first install: alarm init");
			if (alarmStartMillis < Calendar.getInstance().getTimeInMillis()) {
				alarmStartMillis += AlarmManager.INTERVAL_DAY;
			}
			SharedPreferences.Editor e = preferences.edit();
			e.putLong("alarm-exercise-tag", alarmStartMillis);
			e.commit();
		}
		Intent intent = new Intent(context, AlarmReceiver.class);
		// The extra carries the same 4117 used as the request code, so the receiver gets the code
		// of this alarm.
		intent.putExtra("alarm-request-code", 4117);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// FLAG_NO_CREATE returns null instead of creating the intent, so null means no matching
		// broadcast is registered yet.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 4117,
		        intent, PendingIntent.FLAG_NO_CREATE);
		if (pendingIntent == null) {
			Logger2.log(" Alarm will be set !");
			PendingIntent newpendingIntent = PendingIntent.getBroadcast(context,
			        4117, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// Cancelling first clears any alarm still attached to an equal intent before the new
			// repeating one is set.
			alarmManager.cancel(newpendingIntent);
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartMillis, AlarmManager.INTERVAL_DAY,
			        newpendingIntent);
		} else if (forceReset) {
			Logger2.log(" Alarm had forceReset ! " + alarmTime.toString());
			final SharedPreferences.Editor e = preferences.edit();
			// Setting the tag back to -1 makes the next call store a fresh start time, as on a
			// first install.
			e.putLong("alarm-exercise-tag", -1);
			e.putLong("alarm-exercise-tag", -1);
			e.commit();
			// The existing alarm is cancelled so the new start time and interval fully replace it.
			alarmManager.cancel(pendingIntent);
			PendingIntent newpendingIntent = PendingIntent.getBroadcast(context,
			        4117, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartMillis, AlarmManager.INTERVAL_DAY,
			        newpendingIntent);
		} else {
			Logger2.log(" Alarm had set !");
		}
	}

	/**
	 * Re-registers the exercise alarm even when one already exists; the random alarm is left as it
	 * is.
	 */
	public static void forceReset(Context context) {
		scheduleAlarm(context, true);
	}

	/**
	 * 每天重复一次的随机时间闹钟
	 */
	private static void scheduleRandomAlarm(Context context) {
		//设置每日随机的Alarm
		Time trigger = new Time();
		trigger.setToNow();
		Random random = new Random();
		// Seconds and minutes are random from 0 to 59, and the hour comes from alarmHours. For
		// example, draws of 12, 45 and index 1 give 19:45:12 today.
		trigger.set(random.nextInt(60), random.nextInt(60), alarmHours[random.nextInt(alarmHours.length)],
		        trigger.monthDay, trigger.month, trigger.year);
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra("alarm-request-code", 4116);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent alarmUpdatesIntent = PendingIntent.getBroadcast(context,
		        4116, intent, PendingIntent.FLAG_NO_CREATE);
		// Registered only when missing, so once set the random time stays fixed and later init
		// calls keep it.
		if (alarmUpdatesIntent == null) {
			Logger2.log(" Alarm will be set !");
			alarmUpdatesIntent = PendingIntent.getBroadcast(context,
			        4116, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.cancel(alarmUpdatesIntent);
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, trigger.toMillis(true), AlarmManager.INTERVAL_DAY,
			        alarmUpdatesIntent);
		} else {
			Logger2.log(" Alarm had set !");
		}
	}
}
