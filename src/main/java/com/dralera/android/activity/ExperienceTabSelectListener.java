/*
 * Subject-selection listener that puts the chosen subject name into the activity's subject view,
 * tells the fragment in the content frame it is visible again, and logs the click.
 */
package com.dralera.android.activity;

import android.support.v4.app.Fragment;

import com.dralera.android.base.BaseFragment;
import com.dralera.android.log.AppLogger;
import com.dralera.android.view.SubjectSelectListener;
import com.telvivia.tifenapp.R;

class ExperienceTabSelectListener implements SubjectSelectListener {
	final ExperienceListActivity activity;

	ExperienceTabSelectListener(ExperienceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubjectSelected(String subjectName) {
		this.activity.subjectView.setText(subjectName);
		// A fragment found in content_frame must be a BaseFragment for the cast below; when no
		// fragment is there the notification is skipped.
		Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		if (fragment != null){
			((BaseFragment)fragment).onVisibilityChanged(true);
		}
		AppLogger.logAction("community-behavior", "Click", "叨逼叨-"+"Item-"+subjectName);
	}
}
