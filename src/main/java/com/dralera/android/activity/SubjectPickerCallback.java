package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dralera.android.fragment.dialog.ChoiceItem;
import com.dralera.android.fragment.dialog.ChoiceListFragment;

import java.util.ArrayList;

/**
 * Subject pick on StudySettingActivity: closes the list and saves the picked name.
 */
class SubjectPickerCallback implements AdapterView.OnItemClickListener {
	final StudySettingActivity activity;
	final ArrayList<ChoiceItem> list;
	final ChoiceListFragment dialog;

	SubjectPickerCallback(StudySettingActivity activity, ArrayList<ChoiceItem> list, ChoiceListFragment dialog) {
		this.activity = activity;
		this.list = list;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		activity.saveSubject(list.get(position).text);
	}
}
