/*
 * A background service started by AlarmReceiver that reminds a signed-in user about the daily
 * question. onStartCommand marks is_alarm_run true, and its super call runs the deprecated
 * onStart. onStart exits early if the saved settings turn messages off, and otherwise checks
 * today's cached entry. If the cache lacks that entry and a network is up, it requests the daily
 * questions through DailyQuestionCallback. Other paths end in freeSelf, which clears is_alarm_run
 * and stops the service; onDestroy clears the flag again.
 */
package com.dralera.android.sys;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.format.Time;

import com.loopj.android.http.RequestParams;
import com.dralera.android.KemuUtil;
import com.dralera.android.cache.HashStore;
import com.dralera.android.util.NotificationBuilder;
import com.dralera.android.web.ApiClient;

import org.json.JSONObject;

public class AlarmService extends Service {

    private SharedPreferences prefs;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    @Deprecated
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        String debugString = "onStart : startId is " + startId;
        int authStatus = HashStore.getIntValue("is_authenticated");
        String loginLog = "use login status is " + (authStatus == 1);
        String settingDataStr = HashStore.getValue("setting_data");
        // A settings string that fails to parse is ignored, which leaves messages on;
        // key_recive_message also defaults to true.
        try {
            if (settingDataStr != null) {
                JSONObject settingData = new JSONObject(settingDataStr);
                boolean receiveMessageBack = settingData.optBoolean("key_recive_message", true);
                if (!receiveMessageBack) {
                    freeSelf();
                    return;
                }
            }
        } catch (Exception e) {

        }

        if (authStatus == 1) {
            checkDailyquestions(true);
        } else {
            freeSelf();
        }

    }

    final void checkDailyquestions(boolean isNeedFetch) {
        String debugString = "checkDailyquestions, isneedfetch  is " + isNeedFetch;
        Time time = new Time();
        time.setToNow();
        // The key is built as year, month, day: Time.month counts from 0, so month 2 and day 7
        // append "03" and "07" after the year.
        String key = String.valueOf(time.year) + (time.month + 1 > 9 ? (time.month + 1) : "0" + (time.month + 1))
                + (time.monthDay > 9 ? time.monthDay : "0" + (time.monthDay));
        String dailyStr = HashStore.getValue("dailyquestions_key");
        try {
            // A cache that fails to parse, or lacks results or today's key, throws into the catch
            // below.
            JSONObject dailyResult = new JSONObject(dailyStr);
            JSONObject jsonObject = dailyResult.getJSONObject("results").getJSONObject(key);

            // 如果还没有阅读，弹出提醒
            if (!jsonObject.optBoolean("hasread", false)) {
                NotificationBuilder notificationBuilder = new NotificationBuilder();
                notificationBuilder.setPackage(this.getPackageName());
                notificationBuilder.setChannelId("notification_alarm");
                notificationBuilder.setRequestCode(4116);
                String content = " {每日一题} " + jsonObject.optString("description", "") + "。 考前抱佛脚不如每天五分钟 。";
                notificationBuilder.setContent(content);
                notificationBuilder.show();
            }
            // The service stops whether or not a notification was posted.
            freeSelf();
        } catch (Exception e) {
            // 如果没有缓存，则发送获取请求
            if (isNeedFetch) {
                boolean networkStatus = false;
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                // The network counts as up only when background data is allowed and an active
                // network exists.
                if (connectivityManager.getBackgroundDataSetting()) {
                    if (connectivityManager.getActiveNetworkInfo() != null) {
                        networkStatus = true;
                    } else {
                        networkStatus = false;
                    }
                } else {
                    networkStatus = false;
                }
                String networkLog = "NetWork is " + networkStatus;
                // Without a network nothing is fetched and the service stops, clearing
                // is_alarm_run.
                if (networkStatus) {
                    // This path does not call freeSelf, so the service keeps running while the
                    // request is out.
                    startFetchDailyQuestions();
                } else {
                    freeSelf();
                }
            } else {
                freeSelf();
            }

        }
    }

    final void freeSelf() {
        // The flag is cleared before stopSelf so that AlarmReceiver may start the service again.
        getSharedPreferences().edit().putBoolean("is_alarm_run", false).commit();
        stopSelf();
    }

    private void startFetchDailyQuestions() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("kemu", KemuUtil.getCurrentKemu());
        // The callback is given this service instance.
        ApiClient.get("/exer/daily", requestParams, new DailyQuestionCallback(this, "[FetchDailyQuestions](/exer/daily)"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The flag is set before super.onStartCommand, which in the platform Service calls
        // onStart, so it is already true while the checks run.
        getSharedPreferences().edit().putBoolean("is_alarm_run", true).commit();
        String debugString = "onStartCommand : startId is " + startId + "  flags is " + flags;
        return super.onStartCommand(intent, flags, startId);
    }

    private SharedPreferences getSharedPreferences() {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
        }
        return prefs;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This clears the flag even if the service is stopped without freeSelf.
        getSharedPreferences().edit().putBoolean("is_alarm_run", false).commit();
    }

}
