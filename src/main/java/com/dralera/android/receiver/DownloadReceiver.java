/*
 * Reacts to system DownloadManager broadcasts for downloads this app recorded. On a completed
 * download it looks up the status by id. On success it offers the file for install, or shows a
 * toast on older systems; on success or failure it drops the id from the "downloadId" preference
 * string and from the label map. Notification clicks and view-downloads actions open the system
 * downloads screen when some activity can handle it. Recorded ids share one preference string,
 * each preceded by "##", as in "##5##7".
 */
package com.dralera.android.receiver;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dralera.android.LibSettings;
import com.dralera.android.log.AppLogger;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.ToastUtil;
import com.telvivia.tifenapp.R;

import java.util.HashMap;
import java.util.List;

public class DownloadReceiver extends BroadcastReceiver {

    /**
     * Bound on the first broadcast to the LibSettings context (a host may load this class before
     * the Application has set that context).
     */
    private static SharedPreferences downloadPrefs;

    /**
     * Labels keyed by download id and filled outside this class; a successful download logs its
     * label, and removeDownload drops the entry. The map is static, so every receiver instance
     * shares it for the life of the process.
     */
    public static HashMap<Long, String> downloadLabels = new HashMap<Long, String>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores broadcasts whose receiving context belongs to a different package than the
        // LibSettings context, and ignores all broadcasts on SDK 8 or lower.
        if (!context.getPackageName().equals(
            LibSettings.getContext().getPackageName())
            || Build.VERSION.SDK_INT <= 8) {
            return;
        }
        Logger2.debug(" [DownloadReceviver]  onReceive ");

        // This must run before dispatchAction, because queryDownloadStatus and removeDownload read
        // downloadPrefs without a null check.
        if (downloadPrefs == null) {
            downloadPrefs = PreferenceManager.getDefaultSharedPreferences(LibSettings.getContext());
        }
        dispatchAction(intent);

    }

    private void dispatchAction(Intent intent) {
        String action = intent.getAction();
        // Actions other than these three are ignored.
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            Logger2.debug("[queryDownloadStatus] : DownloadManager.ACTION_DOWNLOAD_COMPLETE");
            queryDownloadStatus(intent);
        } else if (action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            Logger2.debug("[queryDownloadStatus] : DownloadManager.ACTION_NOTIFICATION_CLICKED");
            openDownloadsScreen(intent);
        } else if (action.equals(DownloadManager.ACTION_VIEW_DOWNLOADS)) {
            Logger2.debug("[queryDownloadStatus] : DownloadManager.ACTION_VIEW_DOWNLOADS");
            openDownloadsScreen(intent);
        }

    }

    private void openDownloadsScreen(Intent intent) {
        Intent viewDownloadsIntent = new Intent(
            DownloadManager.ACTION_VIEW_DOWNLOADS);
        viewDownloadsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The screen is started only if queryIntentActivities finds a handler, since startActivity
        // throws ActivityNotFoundException when none exists.
        List<ResolveInfo> resolveInfo = LibSettings.getContext()
            .getPackageManager()
            .queryIntentActivities(viewDownloadsIntent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null && resolveInfo.size() > 0) {
            LibSettings.getContext().startActivity(viewDownloadsIntent);
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void queryDownloadStatus(Intent intent) {
        // A missing extra gives id 0, which passes the check below only if "##0" was recorded.
        long download_id = intent.getLongExtra(
            DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        Logger2.debug(" [DownloadReceviver]  queryDownloadStatus download_id = "
            + download_id);
        DownloadManager mDownloadManager = (DownloadManager) LibSettings
            .getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();

        String downloadids = downloadPrefs.getString("downloadId", "");

        // Appending "##" lets the last id match too: for stored "##5##7" and id 7 the search is
        // for "##7##" in "##5##7##". The separators on both sides keep id 5 from matching inside
        // 15 or 51. Downloads this app never recorded return here.
        if (!(downloadids + "##").contains("##" + download_id + "##")) {
            Logger2.debug(" [DownloadReceviver]  queryDownloadStatus contains");
            return;
        }
        query.setFilterById(download_id);
        Cursor c = mDownloadManager.query(query);
        // An empty cursor means the download no longer exists, and the method ends without
        // changes.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // The paused and pending cases have no break, so each logs and falls through to
                // the running case. All three only log and keep the id recorded.
                case DownloadManager.STATUS_PAUSED:
                    Log.v("down", "STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    Log.v("down", "STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING:
                    // 正在下载，不做任何事情
                    Log.v("down", "STATUS_RUNNING");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // 完成
                    Log.e("down", "下载完成");
                    String label = downloadLabels.get(download_id);
                    if (label != null) {
                        AppLogger.logAction("app-exchange", "download-succeed", label);
                    }
                    /**
                     * 当版本大于3.0也就是安装最简单的方法就是直接在install中根据地址调起安装，否则需要手动安装
                     */
                    if (Build.VERSION.SDK_INT > 11) {
                        Uri downloadFileUri = mDownloadManager
                            .getUriForDownloadedFile(download_id);
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        // 由于没有在Activity环境下启动Activity,设置下面的标签
                        Log.d("hasFinished", "downloadFileUri" + downloadFileUri);
                        install.setDataAndType(downloadFileUri,
                            "application/vnd.android.package-archive");
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        List<ResolveInfo> resolveInfo = LibSettings
                            .getContext()
                            .getPackageManager()
                            .queryIntentActivities(install,
                                PackageManager.MATCH_DEFAULT_ONLY);
                        if (resolveInfo != null && resolveInfo.size() > 0) {
                            LibSettings.getContext().startActivity(install);
                        }
                    } else {
                        ToastUtil.show("已下载完成,请到下载里面安装",R.drawable.supertoast_blue);
                    }
                    // 不论是否调用起安装，均删除下载纪录
                    removeDownload(download_id);
                    break;
                // A failed download only loses its record; the user is not told.
                case DownloadManager.STATUS_FAILED:
                    Log.v("down", "STATUS_FAILED");
                    removeDownload(download_id);
                    break;
            }
        }
    }

    /**
     * Removes one id from the "##"-separated preference string and from downloadLabels. Example:
     * stored "##5##7" with id 5 pads to "##5##7##"; replacing "##5##" with "##" gives "##7##", and
     * cutting the last two characters leaves "##7". An id that is not recorded leaves the
     * preference untouched, but its label is still removed.
     */
    public void removeDownload(long downloadId){
        String downloadids = downloadPrefs.getString("downloadId", "");
        String downid = String.valueOf(downloadId);
        String padded = downloadids + "##";
        String token = "##" + downid + "##";
        if(padded.contains(token)){
            padded = padded.replace(token, "##");
            downloadids = padded.substring(0, padded.length() - 2);
            downloadPrefs.edit().putString("downloadId", downloadids).commit();
        }
        downloadLabels.remove(downloadId);
    }

}
