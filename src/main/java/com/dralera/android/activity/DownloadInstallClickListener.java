/*
 * Starts the download of one recommended app. The adapter binds it to a row's install button with
 * that row's position and entry, and a click passes both to the activity's startDownload.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.entity.RecommendApp;

class DownloadInstallClickListener implements View.OnClickListener {

		final DownloadAdapter adapter;
		final int position;
		final RecommendApp entry;

		DownloadInstallClickListener(DownloadAdapter downloadAdapter, int i,
				RecommendApp recommendapp) {
			adapter = downloadAdapter;
			position = i;
			entry = recommendapp;
		}

		public void onClick(View view) {
			adapter.activity.startDownload(position, entry);
		}
	}
