/*
 * Runs one-time migrations of old settings and cache folders, each gated by its own boolean in the
 * UpdateProxy preferences file. A missing flag counts as pending, and after a step runs its flag
 * is committed as false so later runs skip it. Steps run in a fixed order: copy stored settings,
 * move old cache folders, copy values from the MainActivity preferences, start a user-info sync,
 * then set the learning root from the sync textbook. A step that throws stops run before its flag
 * and every later step.
 */
package com.dralera.android.proxy;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralera.android.LibSettings;
import com.dralera.android.course.LearningPrefs;
import com.dralera.android.cache.HashStore;
import com.dralera.android.sync.UserInfoSync;
import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.android.util.StorageDirs;
import com.dralera.android.util.TimeUtil;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.json.JSONException;
import org.json.JSONObject;

final class SettingsMigrationTask implements Runnable {

    final Context context;

    SettingsMigrationTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences whiteFlags = context.getSharedPreferences("UpdateProxy", 0);

        if(whiteFlags.getBoolean("needCopySetting", true)) {
            String ssval = HashStore.getValue("setting_data");
            // Both settings default to on when their keys are absent. Unparsable JSON leaves
            // LibSettings unchanged, but the step is still marked done.
            if(null != ssval) {
                try {
                    JSONObject jo = new JSONObject(ssval);
                    boolean s1 = jo.optBoolean("key_recive_message", true);
                    boolean s2 = jo.optBoolean("key_autoswitch", true);
                    LibSettings.setReceiveMessage(s1);
                    LibSettings.setAutoSwitch(s2);
                } catch (JSONException e) {

                }
            }

            SharedPreferences.Editor se = whiteFlags.edit();
            se.putBoolean("needCopySetting", false);
            // commit writes synchronously, so the flag is on disk before the next step starts.
            se.commit();
        }

        // The lottery and share subfolders move to their own new directories first, then whatever
        // remains moves to the new cache dir. Each move is caught separately, so one failure
        // doesn't block the others. A failed copy skips that folder's delete, and the flag is
        // still cleared. The third argument keeps file dates.
        if(whiteFlags.getBoolean("needOldCopyCacheDirV2", true)) {
            try {
                File f_old = new File(StorageDirs.getOldCacheDir(context), "lottery");
                if(f_old.exists()) {
                    FileUtils.copyDirectory(f_old, StorageDirs.getLotteryDir(context), true);
                    FileUtils.deleteDirectory(f_old);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                File f_old = new File(StorageDirs.getOldCacheDir(context), "share");
                if(f_old.exists()) {
                    FileUtils.copyDirectory(f_old, StorageDirs.getShareDir(context), true);
                    FileUtils.deleteDirectory(f_old);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                File frev = StorageDirs.getOldCacheDir(context);
                if(frev.exists()) {
                    FileUtils.copyDirectory(frev, StorageDirs.getCacheDir(context), true);
                    FileUtils.deleteDirectory(frev);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            SharedPreferences.Editor se = whiteFlags.edit();
            se.putBoolean("needOldCopyCacheDirV2", false);
            se.commit();
        }

        if(whiteFlags.getBoolean("MainActivity", true)) {
            SharedPreferences sp = context.getSharedPreferences("MainActivity", 0);
            if(null != sp) {
                // LASTTIME falls back to the current time and FANKUIORMARK to false when the old
                // file lacks them.
                LibSettings.setLastTime(sp.getString("LASTTIME", TimeUtil.getCurrentTime()));
                LibSettings.setFeedbackMarked(sp.getBoolean("FANKUIORMARK", false));
            }
            SharedPreferences.Editor se = whiteFlags.edit();
            se.putBoolean("MainActivity", false);
            se.commit();
        }

        if (whiteFlags.getBoolean("user_info_sync", true)) {
            // The sync is only started, and the flag is set without waiting for it to finish.
            UserInfoSync.start();
            SharedPreferences.Editor se = whiteFlags.edit();
            se.putBoolean("user_info_sync", false);
            se.commit();
        }

        if(whiteFlags.getBoolean("course_tongbu_sync", true)) {
            // If loading the textbook throws, run ends here with this flag still set, so the step
            // is tried again next time.
            LearningPrefs.setRootId(SubjectHelper.loadSyncTextbook().id);
            SharedPreferences.Editor se = whiteFlags.edit();
            se.putBoolean("course_tongbu_sync", false);
            se.commit();
        }
    }
}
