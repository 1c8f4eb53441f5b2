/*
 * Click handler for a point card that acts only when its module action is ZONGHE. It saves the
 * course name as the exercise module, refreshes the fragment's course list, and opens
 * CourseListActivity with the course as the parameter Parcelable.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.activity.CourseListActivity;
import com.dralera.android.course.LearningPrefs;
import com.dralera.android.entity.Course;
import com.dralera.android.entity.ModuleAction;
import com.dralera.android.log.AppLogger;

class ZonghePointClickListener implements View.OnClickListener {
    final StudyFragment$StudyAdapter adapter;
    private final Course course;
    private final ModuleAction type;

    public ZonghePointClickListener(StudyFragment$StudyAdapter studyAdapter, ModuleAction moduleAction, Course course) {
        adapter = studyAdapter;
        this.course = course;
        type = moduleAction;
    }

    @Override
    public void onClick(View view) {
        // Any other ModuleAction makes the click a no-op, and nothing is logged.
        if (type == ModuleAction.ZONGHE) {
            LearningPrefs.setExerciseModule(course.name);
            // The course list is refreshed right after the module is saved and before
            // CourseListActivity starts.
            adapter.fragment.adapter.refreshCourses();
            Intent intent = new Intent(adapter.fragment.getActivity(), CourseListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("parameter", course);
            intent.putExtras(bundle);
            AppLogger.logAction("exercise", "综合", "知识点");
            adapter.fragment.startActivity(intent);
        }
    }
}
