/*
 * Applies an item picked in the chapter popup. It sets the tab labels to the course name, stores
 * the course id as the review subject, and loads that subject's study section into the fragment.
 * It records the section's root, parent and id in LearningPrefs, then reloads the course list,
 * closes the popup and logs the switch.
 */
package com.dralera.android.fragment;

import com.dralera.android.course.LearningPrefs;
import com.dralera.android.entity.Course;
import com.dralera.android.util.Logger2;
import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.StudyProxy;
import com.dralera.android.view.OnItemSelectListener;

class CourseSelectListener implements OnItemSelectListener {
    final StudyFragment fragment;

    CourseSelectListener(StudyFragment studyFragment) {
        fragment = studyFragment;
    }

    @Override
    public void onItemSelected(int position, Object data) {
        Course course = (Course) data;
        fragment.secondTabDesc.setText(course.name);
        // extraTabDesc2 may be null, so it is updated only when present.
        if (fragment.extraTabDesc2 != null) {
            fragment.extraTabDesc2.setText(course.name);
        }

        LearningPrefs.setReviewSubject(course.id);
        fragment.currentSection = StudyProxy.loadStudyForKemu(course.id);
        // These writes read the section that loadStudyForKemu just returned, so they must come
        // after it. setParentId is keyed by the root id and setId by the parent id, which stores
        // the chain root, parent, id in that order.
        LearningPrefs.setReviewRootId(fragment.currentSection.getRootId());
        LearningPrefs.setParentId(fragment.currentSection.getRootId(), fragment.currentSection.getParentId());
        LearningPrefs.setId(fragment.currentSection.getParentId(), fragment.currentSection.getId());
        Logger2.debug(fragment.currentSection.toString());
        // 指向定位chapter的ID
        fragment.loadCourses(fragment.studyMode, fragment.currentSection);
        fragment.chapterPopup.dismissWithAnimation();

        AppLogger.logAction("switch-kemu", course.name, null);
    }
}
