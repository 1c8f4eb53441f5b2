/*
 * Starts course-wide practice from the two buttons of the course list. It fills the same bundle as
 * the matching special module names in CourseItemClickListener, using the course name as both
 * module name and title.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.log.AppLogger;
import com.telvivia.tifenapp.R;

class CourseListExerciseClickListener implements View.OnClickListener {

		final CourseListActivity activity;

		CourseListExerciseClickListener(CourseListActivity courselistactivity) {
			activity = courselistactivity;
		}

		public void onClick(View view) {
			int i = view.getId();
			Intent intent = new Intent(activity, ExerciseActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("flag-type", 1);
			bundle.putBoolean("shouldFetch", true);
			bundle.putInt("pageKemu", activity.course.pageKemu);
			// Right button: task type 4, subtype 2, logged as "dati". Left button: task type 27,
			// subtype 1, logged as "frequent". A click from any other view id starts nothing.
			if (i == R.id.button_right) {
				bundle.putString("module_name", activity.course.name);
				bundle.putString("title", activity.course.name);
				bundle.putInt("task_type", 4);
				bundle.putInt("subtype", 2);
				AppLogger.logAction("start-exe", "dati", "模块大题精选");
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else if (i == R.id.button_left) {
				bundle.putString("module_name", activity.course.name);
				bundle.putString("title", activity.course.name);
				bundle.putInt("task_type", 27);
				bundle.putInt("subtype", 1);
				AppLogger.logAction("start-exe", "frequent", "模块综合练习");
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		}
	}
