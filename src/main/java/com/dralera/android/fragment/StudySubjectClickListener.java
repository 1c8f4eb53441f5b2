/*
 * Handles a pick in the subject popup. It saves the subject name, reloads courses for the current
 * study mode and updates the second tab label, then closes the popup and logs the switch.
 */
package com.dralera.android.fragment;

import com.dralera.android.course.LearningPrefs;
import com.dralera.android.entity.Course;
import com.dralera.android.log.AppLogger;
import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.android.view.OnItemSelectListener;

class StudySubjectClickListener implements OnItemSelectListener {
    final StudyFragment fragment;

    StudySubjectClickListener(StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int index, Object object) {
        Course course = (Course) object;
        LearningPrefs.setExerciseSubject(course.name);
        // loadCourses gets a null section here, and the labels are updated after the reload call.
        fragment.loadCourses(fragment.studyMode, null);
        // For 数学 the label depends on SubjectHelper: unspecified keeps 数学, science gives 理数, and
        // otherwise it is 文数. Every other subject shows its own name.
        if ("数学".equals(course.name)) {
            String subject;
            if (SubjectHelper.isUnspecified()) {
                subject = "数学";
            } else if (SubjectHelper.isScience()) {
                subject = "理数";
            } else {
                subject = "文数";
            }
            fragment.secondTabDesc.setText(subject);
            // extraTabDesc2 may be null, so this optional label is checked each time before it is
            // set.
            if (fragment.extraTabDesc2 != null) {
                fragment.extraTabDesc2.setText(subject);
            }
        } else {
            fragment.secondTabDesc.setText(course.name);
            if (fragment.extraTabDesc2 != null) {
                fragment.extraTabDesc2.setText(course.name);
            }
        }
        fragment.chapterPopup.dismissWithAnimation();
        AppLogger.logAction("switch-kemu", course.name, null);
    }
}
