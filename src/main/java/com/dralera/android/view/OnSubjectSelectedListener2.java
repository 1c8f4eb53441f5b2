/*
 * Callback told which subject, including its chosen module fields, the user picked.
 */
package com.dralera.android.view;

import com.dralera.android.entity.Subject;

public interface OnSubjectSelectedListener2 {
	public void onSubjectSelected(Subject subject);
}
