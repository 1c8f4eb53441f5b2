package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dralera.android.fragment.dialog.DialogListFragment;
import com.dralera.android.sync.Sync;
import com.dralera.android.sync.UserInfoSync;
import com.dralera.android.sys.catalog.UserSession;

import java.util.ArrayList;

/**
 * Stores the picked sex, queues a user-info upload and shows it on the profile.
 */
class SexItemClickListener implements AdapterView.OnItemClickListener {
	final ProfileActivity activity;
	final ArrayList<DialogListFragment.ListItem> list;
	final DialogListFragment dialog;

	SexItemClickListener(ProfileActivity activity, ArrayList<DialogListFragment.ListItem> list, DialogListFragment dialog) {
		this.activity = activity;
		this.list = list;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		UserSession.setSex(list.get(position).title);
		Sync sync = new Sync();
		sync.setMethod(2);
		sync.setLogin(1);
		UserInfoSync.submit(sync);
		activity.initDate();
	}
}
