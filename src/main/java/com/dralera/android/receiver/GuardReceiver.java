/*
 * On every broadcast it receives, whatever the action, registers the app's alarms through
 * AlarmScheduler and starts PushPulseService for the push heartbeat.
 */
package com.dralera.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dralera.android.alarm.AlarmScheduler;
import com.dralera.android.util.Logger2;
import com.dralera.android.push.PushPulseService;

public class GuardReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.debug("GuardReceiver init AlarmProxy");
        // 注册闹钟
        AlarmScheduler.init(context);
        // 启动push用的心跳
        Intent pushIntent = new Intent(context,PushPulseService.class);
        context.startService(pushIntent);
    }
}
