package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dralera.android.R;

/**
 * Debounced click on a row of StudySettingActivity; the row's id picks the activity's click method.
 */
class StudySettingClickListener extends DebouncingOnClickListener {
	final StudySettingActivity activity;

	StudySettingClickListener(StudySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.select_state:
			activity.stageSettingClick(v);
			break;
		case R.id.relative_kaoshi:
			activity.yearSettingClick(v);
			break;
		case R.id.rl_province:
			activity.provinceSettingClick(v);
			break;
		case R.id.rl_school:
			activity.schoolSettingClick(v);
			break;
		case R.id.relative_subject:
			activity.subjectSettingClick(v);
			break;
		}
	}
}
