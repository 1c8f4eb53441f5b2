/*
 * A started service that decides whether to show the daily-question notification. onStartCommand
 * sets is_alarm_run true, and the base call then runs onStart, which needs messages enabled and a
 * signed-in user. checkDailyQuestions either notifies from today's daily data or fetches it once
 * through DailyFetchCallback, which comes back with needFetch false. The non-fetch paths end in
 * stopAlarm, which clears the flag and stops the service.
 */
package com.dralera.android.alarm;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dralera.android.AppInfo;
import com.dralera.android.LibSettings;
import com.dralera.android.activity.DailyExerciseActivity;
import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.DailyQuestions;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.NotificationBuilder;

import org.json.JSONObject;

public class AlarmService extends Service {

    private SharedPreferences preferences;

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.log("AlarmService", "onBind");
        // The service cannot be bound; it only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.log("AlarmService", "onCreate");
    }

    @Override
    @Deprecated
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        Log.d("AlarmService", "onStart : " + "startId is " + startId);
        //校验设置
        if (!LibSettings.isReceiveMessage()) {
            // With message receiving turned off, the service stops without looking at the daily
            // question.
            stopAlarm();
        } else if (UserSession.isAuthenticated()) {
            Log.d("AlarmService", "use login status is true");
            checkDailyQuestions(true);
        } else {
            //没登录
            stopAlarm();
        }
    }

    /**
     * needFetch is true only on the call from onStart. The callback passes false, so a second miss
     * stops the service instead of fetching again.
     */
    final void checkDailyQuestions(boolean needFetch) {
        Logger2.log("checkDailyquestions, isneedfetch  is " + needFetch);
        JSONObject daily = DailyQuestions.getTodayDaily();
        if (daily != null) {
            // A daily question already marked hasread gets no notification, but the service still
            // stops.
            if (!daily.optBoolean("hasread", false)) {
                NotificationBuilder builder = new NotificationBuilder();
                // Signed-in users get a notification that opens DailyExerciseActivity, while
                // others get only the app name as the title.
                if (UserSession.isAuthenticated()) {
                    builder.setTargetClass(DailyExerciseActivity.class);
                } else {
                    builder.setTitle(AppInfo.getAppName());
                }
                builder.setChannel("notification_alarm");
                builder.setTag("4116");
                builder.setContent(" {每日一题} " + daily.optString("description", "") + "。 考前抱佛脚不如每天五分钟 。");
                builder.setId(4116);
                builder.show();
                AppLogger.logAction("push", "notify-show", "每日一题通知");
            }
            stopAlarm();
        } else {
            if (needFetch) {
                Logger2.log("startFetchDailyQuestions start fetch /exer/daily");
                DailyQuestions.fetchDaily(new DailyFetchCallback(this));
            } else {
                stopAlarm();
            }
        }
    }

    /**
     * The flag is written false before stopSelf, so it is correct before onDestroy runs, and
     * onDestroy writes it again.
     */
    final void stopAlarm() {
        Logger2.flush();
        getPreferences().edit().putBoolean("is_alarm_run", false).commit();
        //自杀
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The flag is set before super.onStartCommand, which calls onStart, so it is already true
        // when the checks begin.
        getPreferences().edit().putBoolean("is_alarm_run", true).commit();
        Log.d("AlarmService", "onStartCommand : " + "startId is " + startId + "  flags is " + flags);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Loaded lazily because the default preferences need this service as a Context, which is only
     * usable after construction.
     */
    private SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        return preferences;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPreferences().edit().putBoolean("is_alarm_run", false).commit();
        Log.d("AlarmService", "onDestroy");
    }
}
