/*
 * Handles alarm broadcasts according to the request code in the intent. Code 4116 starts
 * AlarmService unless the is_alarm_run flag says it is already running. Code 4117 posts a reminder
 * notification about the day's exercise plan. Each branch stores the next allowed time in
 * preferences, so it acts at most once per window.
 */
package com.dralera.android.sys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.Time;

import com.dralera.android.activity.TaskTipActivity;
import com.dralera.android.util.NotificationBuilder;
import com.dralera.android.util.DebugLog;

public class AlarmReceiver extends BroadcastReceiver {

	public AlarmReceiver() {

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		DebugLog.log();
		// A missing extra reads as 0 and matches neither branch.
		int requestCode = intent.getIntExtra("alarm-request-code", 0);
		if (requestCode == 4116) {
			DebugLog.log();
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			Time time = new Time();
			time.setToNow();
			long lasttime = prefs.getLong("tag-hasreceived", 0);
			boolean isAlarmRun = prefs.getBoolean("is_alarm_run", false);
			
			String logContent = "time.toMillis(true) is " + time.toMillis(true) + "---- longtime is " + lasttime;
			DebugLog.log();

			if (time.toMillis(true) > lasttime) {
				if(!isAlarmRun){
					DebugLog.log();
					Intent s = new Intent(context, AlarmService.class);
					s.putExtra("alarm-request-code", 4116);
					context.startService(s);
				}else{
					DebugLog.log();
				}
				// The next allowed time is now plus 86,390,000 ms, ten seconds short of a day, so
				// an alarm repeating daily at a fixed time still passes the check. It is written
				// even when the service was already running.
				prefs.edit().putLong("tag-hasreceived", time.toMillis(true) + 86390000L).commit();

			}

		} else if (requestCode == 4117) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			String text;
			Time time = new Time();
			time.setToNow();
			long lasttime = prefs.getLong("alarm-exercise-tag", 0);
			boolean isValidateTime = prefs.getBoolean("alarm-exercise-show-flag", false);
			boolean isSetFlag = prefs.getBoolean("alarm-exercise-set-flag", false);

			String logContent = "time.toMillis(true) is " + time.toMillis(true) + "---- longtime is " + lasttime;
			DebugLog.log();

			// The show flag and the set flag must both be true.
			if (time.toMillis(true) > lasttime && isValidateTime && isSetFlag) {
				// A count of -1 means none is saved, so the message without a number is used.
				int count = prefs.getInt("alarm-exercise-count-tag", -1);
				if (count != -1) {
					text = "今日" + count + "道刷题计划还没完成哦";
				} else {
					text = "今日刷题计划还没有完成哦";
				}

				NotificationBuilder notificationBuilder = new NotificationBuilder();
				notificationBuilder.setChannelId("notification_workplan");
				notificationBuilder.setContent(text);
				notificationBuilder.setTitle("提分鸡血模式开启");
				notificationBuilder.setTargetActivity(TaskTipActivity.class);

				notificationBuilder.show();

				prefs.edit().putLong("alarm-exercise-tag", time.toMillis(true) + 86390000L).commit();
			}
		}
	}
}
