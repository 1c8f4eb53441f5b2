/*
 * Starts a Baidu location client once per process and uploads the cached location string from a
 * daemon task. startLocating builds and starts the client and registers a listener. scheduleReport
 * posts a new instance to DaemonManager, whose deliver call reads the "lbs" entry from HashStore
 * and posts it to /users/geo_report. The code here only reads that cache entry and never writes
 * it.
 */
package com.dralera.android.location;

import android.os.Bundle;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.loopj.android.http.RequestParams;
import com.dralera.android.LibSettings;
import com.dralera.android.cache.HashStore;
import com.dralera.android.daemon.DaemonCallback;
import com.dralera.android.daemon.DaemonManager;
import com.dralera.android.web.ApiClient;

public class LbsReporter implements DaemonCallback {
    private static LocationClient locationClient = null;

    private LbsReporter() {
    }

    /**
     * The null check runs under the class lock, so concurrent callers create a single client, and
     * any later call does nothing.
     */
    public static synchronized void startLocating() {
        if (locationClient == null) {
            locationClient = new LocationClient(LibSettings.getContext());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            // A fix is requested at a 5000 ms interval.
            option.setScanSpan(5000);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            locationClient.setLocOption(option);
            locationClient.start();
            locationClient.registerLocationListener(new LbsLocationListener());
        }
    }

    public static void stopLocating() {
        locationClient.stop();
    }

    /**
     * Zero or negative delays post the task at once instead of delaying it.
     */
    public static final void scheduleReport(int delayInMillis) {
        if (delayInMillis > 0) {
            DaemonManager.postDelayed(new LbsReporter(), delayInMillis);
        } else {
            DaemonManager.post(new LbsReporter());
        }
    }

    @Override
    public void deliver(int currentNumTasks, int currentIndex, Bundle extras) {
        String info = HashStore.getValue("lbs");
        // Nothing is uploaded while no location has been cached.
        if (info != null) {
            uploadLocation(info);
        }
    }

    public static String getCachedLocation() {
        return HashStore.getValue("lbs");
    }

    private static final void uploadLocation(String info) {
        RequestParams params = new RequestParams();
        params.put("_method", "POST");
        params.put("info", info);
        ApiClient.post("/users/geo_report", params,
                new LbsReportCallback("[ReportLBS](/users/geo_report)", info));
    }
}
