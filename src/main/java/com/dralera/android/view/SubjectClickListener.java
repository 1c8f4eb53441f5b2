/*
 * Click handler bound to one course. It reports that course, with the adapter's position field, to
 * the adapter's onSubjectClickListener when one is set.
 */
package com.dralera.android.view;

import android.view.View;

import com.dralera.android.entity.Course;

class SubjectClickListener implements View.OnClickListener {
	final ExpandableLayoutDelegate.SubjectAdapter adapter;
	final Course course;
	
	SubjectClickListener(ExpandableLayoutDelegate.SubjectAdapter subjectAdapter, Course course) {
		this.adapter = subjectAdapter;
		this.course = course;
	}
	
	@Override
	public void onClick(View v) {
		// adapter.position is read at click time, so it reflects the adapter's value then, not
		// when this listener was created.
		if (adapter.onSubjectClickListener != null) {
			adapter.onSubjectClickListener.onSubjectClick(adapter.position, course);
		}
	}
}
