package com.dralera.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dralera.android.LibSettings;
import com.dralera.android.fragment.dialog.ChoiceItem;
import com.dralera.android.fragment.dialog.ChoiceListFragment;

import java.util.ArrayList;

/**
 * Stage pick on StudySettingActivity: stores the stage code (subtitle), hides the subject row for
 * middle school and rebuilds the labels.
 */
class StagePickerCallback implements AdapterView.OnItemClickListener {
	final StudySettingActivity activity;
	final ArrayList<ChoiceItem> list;
	final ChoiceItem middleSchool;
	final ChoiceListFragment dialog;

	StagePickerCallback(StudySettingActivity activity, ArrayList<ChoiceItem> list, ChoiceItem middleSchool, ChoiceListFragment dialog) {
		this.activity = activity;
		this.list = list;
		this.middleSchool = middleSchool;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChoiceItem item = list.get(position);
		LibSettings.saveStage(item.subtitle);
		activity.relative_subject.setVisibility(middleSchool.equals(item) ? View.GONE : View.VISIBLE);
		activity.refreshLabels();
		dialog.dismiss();
	}
}
