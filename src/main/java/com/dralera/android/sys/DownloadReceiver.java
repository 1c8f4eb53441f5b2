/*
 * Reacts to DownloadManager broadcasts for downloads this app started. Download ids are kept in
 * the downloadId preference as "##"-joined tokens, and downloadTitles maps ids to titles for
 * logging. On completion it checks the id against that list and queries its status. On success it
 * logs the title and opens the package installer for the file. Success or failure removes the id
 * from both stores. Notification clicks and view-downloads actions open the system download list.
 */
package com.dralera.android.sys;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dralera.android.log.AppLogger;
import com.dralera.android.util.DebugLog;
import com.dralera.android.LibSettings;

import java.util.HashMap;

@TargetApi(11)
public class DownloadReceiver extends BroadcastReceiver {

    /**
     * Nothing here adds entries: on success the title is read for logging, and removeDownloadId
     * drops it.
     */
    public static HashMap<Long, String> downloadTitles = new HashMap<Long, String>();
    private static SharedPreferences prefs;

    static {
        // Bound once at class load, so LibSettings must already hold the context before the first
        // broadcast.
        prefs = PreferenceManager.getDefaultSharedPreferences(LibSettings.getContext());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = context.getPackageName();
        String appPackageName = LibSettings.getContext().getPackageName();
        // Broadcasts are dropped when the receiving context's package name differs from that of
        // LibSettings' context.
        if (!packageName.equals(appPackageName)) {
            return;
        }
        // Only API levels above 9 continue.
        if (Build.VERSION.SDK_INT <= 9) {
            return;
        }
        DebugLog.info();
        String action = intent.getAction();

        /**
         *  下载完成
         */
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            DebugLog.info();
            long download_id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            String logContent = " [DownloadReceviver]  queryDownloadStatus download_id = " + download_id;
            DebugLog.info();
            DownloadManager downloadManager = (DownloadManager) LibSettings.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            // An id matches only as a "##id##" token after "##" is appended. A list like
            // "##12##15" becomes "##12##15##" and matches both 12 and 15; any other id returns
            // here.
            String dId = prefs.getString("downloadId", "");
            // 先判断是不是真实的downloadID，也有可能是系统通知发的
            if (!(dId + "##").contains("##" + download_id + "##")) {
                DebugLog.info();
                return;
            }
            query.setFilterById(download_id);

            Cursor c;
            if ((c = downloadManager.query(query)).moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));

                // PAUSED and PENDING have no break and fall through to RUNNING's break, so all
                // three only log.
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        Log.v("down", "STATUS_PAUSED");

                    case DownloadManager.STATUS_PENDING:
                        Log.v("down", "STATUS_PENDING");

                    case DownloadManager.STATUS_RUNNING:
                        //正在下载，不做任何事情
                        Log.v("down", "STATUS_RUNNING");
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        //完成
                        String downloadTitle = downloadTitles.get(download_id);
                        if (downloadTitle != null) {
                            AppLogger.logActionEvent("app-exchange", "download-succeed", downloadTitle, 3);
                        }
                        //自动安装apk
                        Intent install = null;
                        // The installer is opened only above API 11, but the id is removed either
                        // way.
                        if (Build.VERSION.SDK_INT > 11) {
                            install = new Intent(Intent.ACTION_VIEW);
                            Uri downloadFileUri = downloadManager.getUriForDownloadedFile(download_id);
                            String logString ="downloadFileUri" + downloadFileUri;
                            install.setDataAndType(downloadFileUri,
                                    "application/vnd.android.package-archive");
                            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            LibSettings.getContext().startActivity(install);
                        }
                        // Removing the id makes any later completion broadcast for it return at
                        // the token check.
                        removeDownloadId(download_id);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        //移除下载记录
                        Log.v("down", "STATUS_FAILED");
                        removeDownloadId(download_id);
                        break;
                    default:
                        break;
                }
            }

        }
        /**
         *  下载中
         */
        else if (action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            DebugLog.info();
            openDownloadManager();
            /**
             *  下载管理
             */
        } else if (action.equals(DownloadManager.ACTION_VIEW_DOWNLOADS)) {
            DebugLog.info();
            openDownloadManager();
        }
    }

    /**
     * 打开下载中心
     */
    private static void openDownloadManager() {
        Intent it = new Intent();
        it.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LibSettings.getContext().startActivity(it);
    }

    private static void removeDownloadId(long download_id) {

        String downloadId = String.valueOf(download_id);
        String dId = prefs.getString("downloadId", "");
        String padded = dId + "##";
        String token = "##" + downloadId + "##";
        if (padded.contains(token)) {
            // For id 12, "##12##15" pads to "##12##15##"; the replace gives "##15##", and dropping
            // the last two characters leaves "##15". The preference is written only when the token
            // is found.
            padded = padded.replace(token, "##");
            dId = padded.substring(0, padded.length() - 2);
            prefs.edit().putString("downloadId", dId).commit();
        }
        // The title entry is removed even when the id was not in the stored list.
        downloadTitles.remove(download_id);
    }
}
