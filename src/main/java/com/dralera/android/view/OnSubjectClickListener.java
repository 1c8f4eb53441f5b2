/*
 * Callback for a course tapped in a subject list, given with its position.
 */
package com.dralera.android.view;

import com.dralera.android.entity.Course;

public interface OnSubjectClickListener {

	void onSubjectClick(int position, Course course);
	
}
