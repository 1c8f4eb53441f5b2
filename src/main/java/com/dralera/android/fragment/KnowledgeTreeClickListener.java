/*
 * Click handler for a knowledge tree card. Like the point handler, it stores a newly clicked
 * course as the current section id and refreshes the list, then checks CourseStore for children. A
 * course with no children opens its page in WebContainerActivity at a URL built from the stage's
 * base URL; otherwise KnowLedgeTreeActivity opens.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.view.View;

import com.dralera.android.LibSettings;
import com.dralera.android.activity.KnowLedgeTreeActivity;
import com.dralera.android.activity.WebContainerActivity;
import com.dralera.android.course.LearningPrefs;
import com.dralera.android.entity.Course;
import com.dralera.android.entity.CourseNode;
import com.dralera.android.proxy.CourseStore;
import com.dralera.android.proxy.StudyProxy;
import com.dralera.android.theme.ThemeModeManager;
import com.dralera.android.util.Logger2;

import org.json.JSONArray;

class KnowledgeTreeClickListener implements View.OnClickListener {
    final StudyFragment$StudyAdapter adapter;
    private final Course course;

    public KnowledgeTreeClickListener(StudyFragment$StudyAdapter studyAdapter, Course course) {
        adapter = studyAdapter;
        this.course = course;
    }

    @Override
    public void onClick(View view) {
        if (course != null) {
            CourseNode courseNode = adapter.fragment.currentSection;
            // A repeat click on the current course skips the save and refresh.
            if (!course.id.equals(courseNode.getId())) {
                courseNode.setId(course.id);
                LearningPrefs.setId(courseNode.getParentId(), courseNode.getId());
                StudyProxy.saveStudyData(courseNode);
                adapter.fragment.adapter.refreshCourses();
            }
            JSONArray subtreeChildren = CourseStore.getSubtreeChildren(courseNode.getRootId(), courseNode.getParentId(), course.id);
            if (subtreeChildren == null || subtreeChildren.length() == 0) {
                String url = LibSettings.stageHandler.getBaseUrl();
                // URL shape is base + "/course/show/" + id + "?mode=" + mode; for example, id 42
                // in night mode gives base/course/show/42?mode=night.
                StringBuilder append = new StringBuilder().append(url).append("/course/show/").append(course.id).append("?mode=");
                // The mode follows ThemeModeManager's current night setting at click time.
                String mode = ThemeModeManager.getInstance().isNightMode() ? "night" : "light";
                url = append.append(mode).toString();
                Logger2.info("URL :" + url);
                Intent intent = new Intent(adapter.fragment.getActivity(), WebContainerActivity.class);
                intent.putExtra("tag_url", url);
                intent.putExtra("tag_title", course.name);
                intent.putExtra("tag_refresh", false);
                adapter.fragment.startActivity(intent);
                return;
            }
            Intent intent2 = new Intent(adapter.fragment.getActivity(), KnowLedgeTreeActivity.class);
            intent2.putExtra("id", course.id);
            intent2.putExtra("pid", courseNode.getParentId());
            intent2.putExtra("rootid", courseNode.getRootId());
            intent2.putExtra("name", course.name);
            // Both name and rootname carry the course name.
            intent2.putExtra("rootname", course.name);
            intent2.putExtra("rootkemu", courseNode.getKemuCode());
            adapter.fragment.startActivity(intent2);
        }
    }
}
