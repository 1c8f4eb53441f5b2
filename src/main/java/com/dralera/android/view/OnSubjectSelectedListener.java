/*
 * Callback that receives the Subject a user picks in the subject popup grid.
 */
package com.dralera.android.view;

import com.dralera.android.entity.Subject;

public interface OnSubjectSelectedListener {
	void onSubjectSelected(Subject subject);
}
