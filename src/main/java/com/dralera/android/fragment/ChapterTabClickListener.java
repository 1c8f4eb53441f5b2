/*
 * Handles a tap on the chapter tab. It highlights the tab's description and reloads the fragment's
 * current section for the stored root id. It then refills the fragment's shared courseList with
 * the chapter names of that course tree and opens the chapter popup with chapterIndex set to 3.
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
import org.json.JSONObject;

class ChapterTabClickListener implements View.OnClickListener {
    final StudyFragment fragment;

    ChapterTabClickListener(StudyFragment root) {
        fragment = root;
    }

    @Override
    public void onClick(View v) {
        final View chapter = v.findViewById(R.id.tabDesc);
        if (chapter != null) {
            chapter.setSelected(true);
        }
        String currentId = LearningPrefs.getRootId();
        fragment.currentSection = StudyProxy.getStudyData(currentId);
        JSONArray chapters = StudyProxy.queryCourseTree(currentId);
        // With no course tree there is no popup: the tab stays selected and courseList keeps its
        // previous entries, because clearing happens later.
        if (chapters == null) {
            return;
        }
        ArrayList<Course> courses = new ArrayList<>();

        try {
            fragment.courseList.clear();
            for (int i = 0; i < chapters.length(); i++) {
                JSONObject json = chapters.getJSONObject(i);
                final Course tmp = new Course();
                tmp.name = json.getString("name");
                // A chapter whose name equals the current section's chapter gets index 1, and
                // every other chapter gets 0. The entries carry no id.
                if (tmp.name.equals(fragment.currentSection.getChapter())) {
                    tmp.index = 1;
                } else {
                    tmp.index = 0;
                }
                courses.add(tmp);
                fragment.courseList.add(tmp);
            }
            fragment.chapterIndex = 3;
            StudyFragment.callShowChapterPopup(fragment, v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
