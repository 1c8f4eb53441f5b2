/*
 * Holds the subviews of one download list row, so DownloadAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.dralera.android.activity;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class DownloadViewHolder {
	ImageView icon;
	ImageView installButton;
	TextView name;
	TextView description;
	ProgressBar progressBar;
	final DownloadAdapter adapter;

	DownloadViewHolder(DownloadAdapter downloadadapter) {
		adapter = downloadadapter;
	}
}
