/*
 * Click handler for a knowledge point card in the study list. It first makes the clicked course
 * the id of the fragment's current section, saving it to LearningPrefs and StudyProxy and
 * refreshing the course list when it changed. It then looks up the point's children in
 * CourseStore. A point with no children opens ExerciseActivity for that point, and any other point
 * opens KnowLedgeTreeActivity rooted at it.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.KemuParser;
import com.dralera.android.activity.ExerciseActivity;
import com.dralera.android.activity.KnowLedgeTreeActivity;
import com.dralera.android.course.LearningPrefs;
import com.dralera.android.entity.Course;
import com.dralera.android.entity.CourseNode;
import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.CourseStore;
import com.dralera.android.proxy.StudyProxy;
import com.dralera.android.util.Logger2;

import org.json.JSONArray;

class KnowledgePointClickListener implements View.OnClickListener {
    final StudyFragment$StudyAdapter adapter;
    private final Course course;

    public KnowledgePointClickListener(StudyFragment$StudyAdapter studyAdapter, Course course) {
        adapter = studyAdapter;
        this.course = course;
    }

    @Override
    public void onClick(View view) {
        // A null course makes the click do nothing.
        if (course != null) {
            CourseNode courseNode = adapter.fragment.currentSection;
            // Only a change of selection writes prefs, saves and refreshes; clicking the current
            // point again goes straight to navigation. currentSection is changed in place, not
            // replaced.
            if (!course.id.equals(courseNode.getId())) {
                courseNode.setId(course.id);
                LearningPrefs.setId(courseNode.getParentId(), courseNode.getId());
                StudyProxy.saveStudyData(courseNode);
                adapter.fragment.adapter.refreshCourses();
            }
            // The lookup uses the root and parent of the current section together with the clicked
            // id, which now matches the section's id.
            JSONArray subtreeChildren = CourseStore.getSubtreeChildren(courseNode.getRootId(), courseNode.getParentId(), course.id);
            // A leaf point (null or empty child array) starts an exercise, otherwise its subtree is
            // shown.
            if (subtreeChildren == null || subtreeChildren.length() == 0) {
                Intent intent = new Intent(adapter.fragment.getActivity(), ExerciseActivity.class);
                Bundle bundle = new Bundle();
                // flag-type 1, task_type 31 and subtype 4 are fixed values passed in the bundle to
                // the exercise screen.
                bundle.putInt("flag-type", 1);
                bundle.putInt("task_type", 31);
                bundle.putString("module_name", course.name);
                bundle.putString("title", course.name);
                // pageKemu is the index of the section's kemu code in KemuParser.
                bundle.putInt("pageKemu", KemuParser.indexOfSubject(courseNode.getKemuCode()));
                bundle.putInt("subtype", 4);
                Logger2.debug(bundle.toString());
                intent.putExtras(bundle);
                AppLogger.logAction("start-exe", "tongbu", course.name);
                adapter.fragment.startActivity(intent);
                return;
            }
            // A point that has children opens the tree screen with the point id and the section's
            // parent, root and kemu code.
            Intent intent = new Intent(adapter.fragment.getActivity(), KnowLedgeTreeActivity.class);
            intent.putExtra("id", course.id);
            intent.putExtra("pid", courseNode.getParentId());
            intent.putExtra("rootid", courseNode.getRootId());
            intent.putExtra("name", course.name);
            // rootname here is the section's chapter, whereas KnowledgeTreeClickListener passes
            // the course name.
            intent.putExtra("rootname", courseNode.getChapter());
            intent.putExtra("rootkemu", courseNode.getKemuCode());
            adapter.fragment.startActivity(intent);
        }
    }
}
