/*
 * Opens the exercise screen for a tapped course module after storing it as the current exercise
 * knowledge point. Two fixed module names map to course-wide practice sets keyed by the course
 * name. Any other name starts practice for that module alone.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.course.LearningPrefs;
import com.dralera.android.log.AppLogger;

class CourseItemClickListener implements View.OnClickListener {

		final CourseListActivity$CourseListAdapter adapter;
		final String moduleName;

		CourseItemClickListener(CourseListActivity$CourseListAdapter listAdapter,
				String module) {
			adapter = listAdapter;
			moduleName = module;
		}

		public void onClick(View view) {
			// The choice is stored before notifyDataSetChanged so that the list redraws from the
			// new preference.
			LearningPrefs.setExerciseKnowledge(moduleName);
			adapter.notifyDataSetChanged();
			Intent intent = new Intent(adapter.activity,
					ExerciseActivity.class);
			Bundle bundle = new Bundle();
			// These three extras are the same in every branch. Only module name, title, task type,
			// subtype and the logged label differ.
			bundle.putInt("flag-type", 1);
			bundle.putBoolean("shouldFetch", true);
			bundle.putInt("pageKemu", adapter.activity.course.pageKemu);
			if ("模块综合练习".equals(moduleName)) {
				bundle.putString("module_name", adapter.activity.course.name);
				bundle.putString("title", adapter.activity.course.name);
				bundle.putInt("task_type", 27);
				bundle.putInt("subtype", 1);
				AppLogger.logAction("start-exe", "frequent", moduleName);
			} else if ("模块大题精选".equals(moduleName)) {
				bundle.putString("module_name", adapter.activity.course.name);
				bundle.putString("title", adapter.activity.course.name);
				bundle.putInt("task_type", 4);
				bundle.putInt("subtype", 2);
				AppLogger.logAction("start-exe", "dati", moduleName);
			} else {
				// Example: a module named "Functions" sends "Functions" as both module name and
				// title, with task type 27 and subtype 1, and is logged as "submodule".
				bundle.putString("module_name", moduleName);
				bundle.putString("title", moduleName);
				bundle.putInt("subtype", 1);
				bundle.putInt("task_type", 27);
				AppLogger.logAction("start-exe", "submodule", moduleName);
			}
			intent.putExtras(bundle);
			adapter.activity.startActivity(intent);
		}
	}
