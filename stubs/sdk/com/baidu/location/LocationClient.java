// Stand-in for the Baidu location SDK's client (not served by Maven Central): there is no Baidu
// location service here, so a started client reports the device's last known location (Android's
// LocationManager, the newest fix of its providers) once to the listeners registered with it, on
// the main thread as the SDK does; without one, no fix. The coordinates are the device's as they
// are, with no province or city.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean started;

	public LocationClient(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Ignores the option, unlike the Baidu SDK, which applies its mode, scan span and address
	 * request, so here fixes never repeat and never carry an address.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	/** Looks the fix up after the calls that follow, such as registerLocationListener. */
	public void start() {
		started = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				report();
			}
		});
	}

	public void stop() {
		started = false;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	private void report() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location last = null;
		for (String provider : manager.getAllProviders()) {
			Location fix = manager.getLastKnownLocation(provider);
			if (fix != null && (last == null || fix.getTime() > last.getTime())) {
				last = fix;
			}
		}
		if (!started || last == null) {
			return;
		}
		BDLocation location = new BDLocation();
		location.setLatitude(last.getLatitude());
		location.setLongitude(last.getLongitude());
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(location);
		}
	}
}
