/*
 * Handles the app's scheduled alarm broadcasts by branching on the integer "alarm-request-code"
 * extra. Code 4116 starts AlarmService at most once per day, gated by a next-allowed timestamp in
 * the default shared preferences. Code 4117 posts a study-plan notification once a stored exercise
 * time has passed and both enable flags are true. Each branch moves its stored timestamp one day
 * ahead after acting, so broadcasts in between do nothing. Any other code, including the default 0
 * when the extra is missing, is ignored.
 */
package com.dralera.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.Time;

import com.dralera.android.activity.TaskTipActivity;
import com.dralera.android.alarm.AlarmService;
import com.dralera.android.log.AppLogger;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.NotificationBuilder;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.log("AlarmReceiver onReceive...");
        int requestCode = intent.getIntExtra("alarm-request-code", 0);
        // 日记定时
        if (requestCode == 4116) {
            Logger2.log("AlarmProxy.ALARM_DIARY_REQUESTCODE");
            SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
            Time time = new Time();
            time.setToNow();
            long currentlonTime = time.toMillis(true);
            // "tag-hasreceived" holds the earliest time the next run may happen; the default 0
            // lets the first broadcast through.
            long longtime = prefs.getLong("tag-hasreceived", 0L);
            boolean isRun = prefs.getBoolean("is_alarm_run", false);
            Logger2.log("time.toMillis(true) is " + currentlonTime + "---- longtime is " + longtime);
            if (currentlonTime > longtime){
                // 启动 service
                if (!isRun) {
                    Logger2.log("AlarmService is not running,now it's been started");
                    Intent Intent = new Intent(context, AlarmService.class);
                    Intent.putExtra("alarm-request-code",
                        4116);
                    context.startService(Intent);
                } else {
                    Logger2.log( "AlarmService is running");
                }
                // 下次触发时间为当前时间加一天，单位毫秒

                long instance = 24L * 60L * 60L * 1000L;
                prefs.edit().putLong("tag-hasreceived", currentlonTime+instance).commit();
            }
        }
        else if (requestCode == 4117){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            Time time = new Time();
            time.setToNow();
            long currentlonTime = time.toMillis(true);
            // The default Long.MAX_VALUE can never be exceeded, so nothing is shown until this key
            // has been written.
            long longtime = prefs.getLong("alarm-exercise-tag", Long.MAX_VALUE);
            boolean showflag = prefs.getBoolean("alarm-exercise-show-flag", true);
            boolean setflag = prefs.getBoolean("alarm-exercise-set-flag", true);
            Logger2.log("Alarm recives the message");
            if(currentlonTime>longtime&&showflag&&setflag){
                String content;
                // -1 means no count is stored and selects the text without a number.
                int count_exercise = prefs.getInt("alarm-exercise-count-tag",-1);
                if(count_exercise!=-1){
                    content = "今日"+count_exercise+"道刷题计划还没完成哦";
                }
                else{
                    content = "今日刷题计划还没有完成哦";
                }
                AppLogger.logAction("push", "notify-show", "提分鸡血通知");

                NotificationBuilder nb = new NotificationBuilder();
                nb.setTag("notification_workplan");
                nb.setContent(content);
                nb.setTitle("提分鸡血模式开启");

                nb.setTargetActivity(TaskTipActivity.class);
                nb.setRequestCode(4117);
                nb.show();

                // The day is added to the stored time, not to now. If the stored time is T and the
                // broadcast arrives three days later, the new value T + one day is still past, so
                // the next broadcast notifies again.
                long instance = 24L * 60L * 60L * 1000L;
                prefs.edit().putLong("alarm-exercise-tag", longtime+instance).commit();

            }

        }

    }

}
