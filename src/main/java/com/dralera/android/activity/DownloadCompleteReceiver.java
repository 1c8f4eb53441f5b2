/*
 * Reacts to DownloadManager broadcasts. It goes on only for download ids saved in the activity's
 * preferences, and it refreshes the app list adapter once such a download has succeeded or failed.
 */
package com.dralera.android.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.dralera.android.LibSettings;
import com.dralera.android.util.Logger2;

class DownloadCompleteReceiver extends BroadcastReceiver {

		final DownloadActivity activity;

		DownloadCompleteReceiver(DownloadActivity downloadactivity) {
			activity = downloadactivity;
		}

		public void onReceive(Context context, Intent intent) {
			String packageName = context.getPackageName();
			if (!packageName.equals(LibSettings.getContext().getPackageName()))
				return;
			// A missing id extra yields 0, which must then match a saved id to go further.
			long downloadId = intent.getLongExtra("extra_download_id", 0L);
			DownloadManager downloadmanager = (DownloadManager) LibSettings
					.getContext().getSystemService("download");
			android.app.DownloadManager.Query query = new android.app.DownloadManager.Query();
			String savedIds = activity.prefs.getString("downloadId", "");
			// Saved ids are joined with "##", and the trailing "##" lets every id be matched as
			// "##id##". Example: saved "##12##15" becomes "##12##15##", so id 15 matches but id 5
			// does not.
			if (!(savedIds + "##").contains("##" + downloadId + "##")) {
				Logger2.debug("DownloadReceviver queryDownloadStatus contains");
				return;
			}
			query.setFilterById(downloadId);
			Cursor cursor = downloadmanager.query(query);
			if (cursor.moveToFirst()) {
				int status = cursor.getInt(cursor.getColumnIndex("status"));
				switch (status) {
				// 8 and 16 are DownloadManager.STATUS_SUCCESSFUL and STATUS_FAILED. Pending,
				// running and paused downloads leave the list as it is.
				case 8:
				case 16:
					activity.downloadAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}
