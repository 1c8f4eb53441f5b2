/*
 * Handles a tap on the subject tab. It highlights the tab text and rebuilds the fragment's
 * courseList from the subjects that LibSettings.stageHandler returns. It marks the subject whose
 * name matches the tab text and opens the chapter popup with chapterIndex 1.
 */
package com.dralera.android.fragment;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.dralera.android.LibSettings;
import com.dralera.android.entity.Course;
import com.dralera.android.entity.Subject;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;

class SubjectTabClickListener implements View.OnClickListener {
    final StudyFragment fragment;

    SubjectTabClickListener(StudyFragment root) {
        fragment = root;
    }

    @Override
    public void onClick(View v) {
        final TextView subject = (TextView) v.findViewById(R.id.tabDesc);
        if (subject != null) {
            subject.setSelected(true);
        }
        ArrayList<Course> courses = new ArrayList<>();
        fragment.courseList.clear();
        // The tab text is trimmed before comparing, so padding in the label does not stop the
        // current subject from matching.
        final String selected = subject.getText().toString().trim();
        SparseArray<Subject> kmList = LibSettings.stageHandler
                .getSubjects(false);
        // SparseArray.valueAt walks the entries in ascending key order, so courseList receives the
        // subjects in that order.
        for (int i = 0; i < kmList.size(); i++) {
            Subject slist = kmList.valueAt(i);
            Course tmp = new Course();
            tmp.name = slist.getName();
            // Unlike the chapter and textbook entries, these carry the subject code as their id.
            // CourseSelectListener reads that id when an item is chosen.
            tmp.id = slist.getCode();
            if (tmp.name.equals(selected)) {
                tmp.index = 1;
            } else {
                tmp.index = 0;
            }
            courses.add(tmp);
            fragment.courseList.add(tmp);
        }
        fragment.chapterIndex = 1;
        StudyFragment.callShowChapterPopup(fragment, v);
    }
}
