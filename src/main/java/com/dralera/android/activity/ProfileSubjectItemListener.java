package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dralera.android.fragment.dialog.DialogListFragment;

import java.util.ArrayList;

/**
 * ProfileActivity's subject list (DialogListFragment rows): sends the picked subject as the
 * target. StudyInfoActivity's list is SubjectItemClickListener.
 */
class ProfileSubjectItemListener implements AdapterView.OnItemClickListener {
	final ProfileActivity activity;
	final ArrayList<DialogListFragment.ListItem> list;
	final DialogListFragment dialog;

	ProfileSubjectItemListener(ProfileActivity activity, ArrayList<DialogListFragment.ListItem> list, DialogListFragment dialog) {
		this.activity = activity;
		this.list = list;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		activity.subjectToService(list.get(position).title);
	}
}
