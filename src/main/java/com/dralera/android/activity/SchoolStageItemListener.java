package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dralera.android.fragment.dialog.DialogListFragment;

import java.util.ArrayList;

/**
 * The school stage list holds 高中 alone, already checked: a pick only closes the list.
 */
class SchoolStageItemListener implements AdapterView.OnItemClickListener {
	final ProfileActivity activity;
	final ArrayList<DialogListFragment.ListItem> list;
	final DialogListFragment dialog;

	SchoolStageItemListener(ProfileActivity activity, ArrayList<DialogListFragment.ListItem> list, DialogListFragment dialog) {
		this.activity = activity;
		this.list = list;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
	}
}
