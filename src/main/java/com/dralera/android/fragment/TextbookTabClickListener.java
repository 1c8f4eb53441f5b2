/*
 * Handles a tap on the textbook tab. It highlights the tab and reloads the current section for the
 * stored root id. It lists the textbook nodes for that section's subject code into the fragment's
 * courseList, marks the current textbook and opens the chapter popup with chapterIndex 2.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.dralera.android.course.LearningPrefs;
import com.dralera.android.entity.Course;
import com.dralera.android.proxy.StudyProxy;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class TextbookTabClickListener implements View.OnClickListener {
    final StudyFragment fragment;

    TextbookTabClickListener(StudyFragment root) {
        fragment = root;
    }

    @Override
    public void onClick(View v) {
        final View textbook = v.findViewById(R.id.tabDesc);
        if (textbook != null) {
            textbook.setSelected(true);
        }
        String currentId = LearningPrefs.getRootId();
        fragment.currentSection = StudyProxy.getStudyData(currentId);

        try {
            // courseList is cleared inside the try, so a JSON failure leaves it empty or partly
            // filled and skips the popup.
            fragment.courseList.clear();
            JSONArray coursesArray = StudyProxy.queryKemuNodes(fragment.currentSection
                    .getKemuCode());
            ArrayList<Course> courses = new ArrayList<>();
            for (int i = 0; i < coursesArray.length(); i++) {
                final Course tmp = new Course();
                tmp.name = coursesArray.getJSONObject(i).getString("name");
                courses.add(tmp);
                // A name equal to the section's current textbook gets index 1, and any other gets
                // 0. These entries carry no id.
                if (tmp.name.equals(fragment.currentSection.getJiaocai())) {
                    tmp.index = 1;
                } else {
                    tmp.index = 0;
                }
                fragment.courseList.add(tmp);
            }
            fragment.chapterIndex = 2;
            StudyFragment.callShowChapterPopup(fragment, v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
