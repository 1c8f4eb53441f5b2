/*
 * Caches a notification row's marker and title views so NotifyListAdapter can rebind rows without
 * looking them up again.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.TextView;

class NotifyListViewHolder {

	NotifyListViewHolder(NotifyListAdapter adapter) {
		this.adapter = adapter;
	}

	View pointFlag;
	TextView titleView;
	final NotifyListAdapter adapter;

}
