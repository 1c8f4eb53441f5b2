/*
 * Back button handler for the course list. It delegates straight to the activity's goBack.
 */
package com.dralera.android.activity;

import android.view.View;

class CourseListBackClickListener implements View.OnClickListener {

		final CourseListActivity activity;

		CourseListBackClickListener(CourseListActivity courselistactivity) {
			activity = courselistactivity;
		}

		public void onClick(View view) {
			activity.goBack();
		}
	}
