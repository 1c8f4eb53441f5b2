/*
 * A null location is ignored and locating goes on. The keys are spelled as their readers expect,
 * including "lontitude". A null province or city is left out of the JSON. If the JSON cannot be
 * built, nothing is stored and locating is not stopped, so a later fix gets another try.
 */
package com.dralera.android.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.dralera.android.cache.HashStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the last fix in HashStore "lbs" as JSON: "lontitude" and "latitude" (read by the school
 * search), "province" and "city" (read by RegionData). LbsReporter uploads this string.
 */
final class LbsLocationListener implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        try {
            JSONObject lbs = new JSONObject();
            lbs.put("lontitude", location.getLongitude());
            lbs.put("latitude", location.getLatitude());
            lbs.put("province", location.getProvince());
            lbs.put("city", location.getCity());
            HashStore.putValue("lbs", lbs.toString());
        } catch (JSONException e) {
            return;
        }
        // One fix is enough for the report and the school search.
        LbsReporter.stopLocating();
    }
}
