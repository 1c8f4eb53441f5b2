/*
 * Fetches the user's target settings from the server and stores them locally. A daemon delivery or
 * a direct fetchTarget call sends the request, and UserStateProxy receives the reply and calls
 * applyState. applyState merges the jiaocai map into StudyProxy's stored copy, then saves the
 * year, region and subject fields for the current school stage.
 */
package com.dralera.android.proxy;

import android.os.Bundle;
import android.text.TextUtils;

import com.dralera.android.LibSettings;
import com.dralera.android.daemon.DaemonCallback;
import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.RegionData;
import com.dralera.android.web.ApiClient;

import java.util.Iterator;

import org.json.JSONObject;

public class UserTargetProxy implements DaemonCallback {

    @Override
    public void deliver(int type, int command, Bundle data) {
        fetchTarget();
    }

    public static void fetchTarget() {
        ApiClient.get("/users/math/target", null, new UserStateProxy("[UserTargetProxy]/users/math/target"));
    }

    public static void applyState(JSONObject json) {
        if(null != json) {
            Logger2.info("------Updata State Content------");
            try {
                // getJSONObject throws when jiaocai is missing, and since every step shares one
                // try, all later saves are skipped too.
                JSONObject mult = json.getJSONObject("jiaocai");
                // Only a map with more than 10 keys is merged, and smaller ones are dropped.
                // Merging overwrites matching keys, keeps the others and stores every value as a
                // string.
                if(null != mult && mult.length() > 10) {
                    JSONObject old = StudyProxy.loadJiaocai();
                    for (Iterator iterator = mult.keys(); iterator.hasNext();) {
                        String key = (String)iterator.next();
                        old.put(key, mult.getString(key));
                    }
                    StudyProxy.saveJiaocai(old);
                }

                // Junior high reads the chuzhong_ fields and senior high the target_ fields, while
                // any other stage stores nothing beyond the map. A missing field throws before
                // anything in its branch is saved.
                if(LibSettings.stageHandler.isJuniorHigh()) {
                    int year = json.getInt("chuzhong_year");
                    String region = json.getString("chuzhong_region");
                    if(!TextUtils.isEmpty(region)) {
                        RegionData.saveRegion(region);
                    }
                    // Zero or negative years are not stored, just as an empty region is skipped.
                    if(year > 0) {
                        UserSession.setUserYear(year);
                    }
                }else if(LibSettings.stageHandler.isSeniorHigh()) {
                    int year = json.getInt("target_year");
                    int subject = json.getInt("target_subject");
                    String region = json.getString("target_region");
                    if(!TextUtils.isEmpty(region)) {
                        RegionData.saveRegion(region);
                    }
                    if(year > 0) {
                        UserSession.setUserYear(year);
                    }
                    // The subject is saved whatever its value, with no range check.
                    SubjectHelper.saveSubject(subject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
