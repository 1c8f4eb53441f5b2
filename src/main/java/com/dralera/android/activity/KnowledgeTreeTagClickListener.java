/*
 * Click handler tied to one course's finalTag icon: it traces the call and has the adapter open
 * that course, which also runs when a leaf row itself is clicked.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.entity.Course;
import com.dralera.android.util.Logger2;

class KnowledgeTreeTagClickListener implements android.view.View.OnClickListener {
	final KnowledgeTreeAdapter adapter;
	final Course course;

	KnowledgeTreeTagClickListener(KnowledgeTreeAdapter knowledgeTreeAdapter,
			Course course) {
		this.adapter = knowledgeTreeAdapter;
		this.course = course;
	}

	@Override
	public void onClick(View arg0) {
		Logger2.trace();
		this.adapter.openCourse(this.course);
	}
}
