/*
 * Backs the recommended-apps list on the download screen. Each row shows the app's icon, name and
 * description in one of three states: downloading (progress bar), installed (static downloaded
 * icon) or available (download icon that starts a download through the activity). Rows are
 * recycled through a DownloadViewHolder stored in the view's tag, and the downloading state is
 * read from DownloadReceiver.downloadLabels on every bind.
 */
package com.dralera.android.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralera.android.entity.RecommendApp;
import com.dralera.android.receiver.DownloadReceiver;
import com.dralera.android.util.ImageLoader;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;

class DownloadAdapter extends BaseAdapter {

		final DownloadActivity activity;
		private final Context context;
		private final ArrayList<RecommendApp> entries;

		/**
		 * appList becomes the backing list as given. It must hold only RecommendApp objects,
		 * because every access casts to that type.
		 */
		public DownloadAdapter(DownloadActivity downloadactivity, ArrayList appList,
				Context ctx) {
			super();
			activity = downloadactivity;
			context = ctx;
			entries = appList;
		}

		public int getCount() {
			return entries.size();
		}

		/**
		 * Returns the entry's icon, not the entry itself. getEntry returns the app.
		 */
		public Object getItem(int i) {
			Object icon = ((RecommendApp) entries.get(i)).getIcon();
			return icon;
		}

		/**
		 * The position doubles as the id, so an id matches the same app only while the list order
		 * is unchanged.
		 */
		public long getItemId(int i) {
			return i;
		}

		public RecommendApp getEntry(int i) {
			return (RecommendApp) entries.get(i);
		}

		public View getView(int i, View view, ViewGroup viewgroup) {
			DownloadViewHolder downloadviewholder = null;

			// A row is inflated and its subviews looked up only when no recycled view is offered.
			// Otherwise the holder kept in the tag is reused.
			if (view == null) {
				downloadviewholder = new DownloadViewHolder(this);
				view = LayoutInflater.from(context).inflate(R.layout.download_list_item, null);
				downloadviewholder.icon = (ImageView) view
						.findViewById(R.id.app_icon);
				downloadviewholder.name = (TextView) view
						.findViewById(R.id.app_name);
				downloadviewholder.description = (TextView) view
						.findViewById(R.id.app_description);
				downloadviewholder.installButton = (ImageView) view
						.findViewById(R.id.install);
				downloadviewholder.progressBar = (ProgressBar) view
						.findViewById(R.id.install_progress);
				view.setTag(downloadviewholder);
			} else {
				downloadviewholder = (DownloadViewHolder) view.getTag();
			}
			RecommendApp recommendapp = (RecommendApp) entries.get(i);
			ImageLoader.display(downloadviewholder.icon, recommendapp.getIcon());
			downloadviewholder.name.setText(recommendapp.getName());
			downloadviewholder.description.setText(recommendapp
					.getDescription());
			// An app counts as downloading when its name is among the values of downloadLabels.
			// This check wins even over an installed app.
			if (DownloadReceiver.downloadLabels.containsValue(recommendapp
					.getName())) {
				downloadviewholder.progressBar
						.setVisibility(View.VISIBLE);
				downloadviewholder.installButton.setVisibility(View.GONE);
			} else if (recommendapp.isInstalled()) {
				downloadviewholder.installButton
						.setVisibility(View.VISIBLE);
				downloadviewholder.progressBar.setVisibility(View.GONE);
				downloadviewholder.installButton
						.setImageResource(R.drawable.downloaded_icon);
				// The listener is cleared because a recycled row may still carry the listener of
				// an available app from an earlier bind.
				downloadviewholder.installButton.setOnClickListener(null);
			} else {
				downloadviewholder.installButton
						.setVisibility(View.VISIBLE);
				downloadviewholder.progressBar.setVisibility(View.GONE);
				downloadviewholder.installButton
						.setImageResource(R.drawable.download_icon_nor);
				// The listener captures this row's position and entry, so a tap downloads the app
				// bound here.
				downloadviewholder.installButton
						.setOnClickListener(new DownloadInstallClickListener(
								this, i, recommendapp));
			}
			return view;
		}
	}
