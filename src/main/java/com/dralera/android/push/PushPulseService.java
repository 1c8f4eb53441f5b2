/*
 * Each start command runs the sync replay first and then refreshes the push settings, every time,
 * with no state kept between starts.
 */
package com.dralera.android.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dralera.android.proxy.PushProxy;
import com.dralera.android.sync.SyncManager;

/**
 * The push heartbeat, started by the splash screen and by GuardReceiver: each start replays the
 * pending syncs and re-applies the push settings.
 */
public class PushPulseService extends Service {

	/**
	 * The SyncManager singleton is held only through the PushSyncListener interface.
	 */
	private final PushSyncListener syncListener = SyncManager.getInstance();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		syncListener.syncAll();
		PushProxy.refreshSettings();
		// START_STICKY asks the system to restart the service after it is killed, which runs this
		// method and so the replay again.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service cannot be bound; it only works through start commands.
		return null;
	}
}
