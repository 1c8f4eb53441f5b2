/*
 * Handles a tag pick in the chapter popup and works out the new root, parent and leaf ids for the
 * study section. How they are found depends on fragment.chapterIndex: level 1 follows
 * LearningPrefs from the tag's course, level 2 looks the root up by kemu code and name and falls
 * back to the completed current section, and level 3 sets the chapter and takes all ids from the
 * completed section. The ids are then saved, currentSection is reloaded from StudyProxy and saved,
 * the tab labels are updated, and courses reload before the popup closes.
 */
package com.dralera.android.fragment;

import com.dralera.android.course.LearningPrefs;
import com.dralera.android.entity.Course;
import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.CourseStore;
import com.dralera.android.proxy.StudyProxy;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.OnItemSelectListener;

class StudyTagClickListener implements OnItemSelectListener {
    final StudyFragment fragment;

    StudyTagClickListener(StudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int index, Object object) {
        Course course = (Course) object;
        Logger2.debug(new StringBuilder().append("onItemTagClick->").append(course.name).toString());
        String rootId = null;
        String parentId = null;
        String id = null;
        // Any other chapterIndex leaves all three ids null, and those nulls are still written to
        // LearningPrefs below.
        switch (fragment.chapterIndex) {
            case 1:
                // Level 1 chains lookups: the teaching material for the course, then the root id,
                // then the saved parent for that root, then the saved id for that parent.
                parentId = LearningPrefs.getTeachingMaterial(course.id);
                rootId = CourseStore.getCourseId(course.id, parentId);
                parentId = LearningPrefs.getParentId(rootId);
                id = LearningPrefs.getId(parentId);
                AppLogger.logAction("switch-kemu", course.name, null);
                break;
            case 2:
                rootId = CourseStore.getCourseId(fragment.currentSection.getKemuCode(), course.name);
                parentId = LearningPrefs.getParentId(rootId);
                // With no saved parent, the current section is completed and its parent used; the
                // same fallback to the section covers a missing id.
                if (parentId == null) {
                    fragment.currentSection = StudyProxy.completeStudyData(fragment.currentSection);
                    parentId = fragment.currentSection.getParentId();
                }
                id = LearningPrefs.getId(parentId);
                if (id == null) {
                    id = fragment.currentSection.getId();
                }
                break;
            case 3:
                // The picked chapter is set before completeStudyData is called, and all three ids
                // are read from its result.
                fragment.currentSection.setChapter(course.name);
                fragment.currentSection = StudyProxy.completeStudyData(fragment.currentSection);
                rootId = fragment.currentSection.getRootId();
                parentId = fragment.currentSection.getParentId();
                id = fragment.currentSection.getId();
                break;
        }
        Logger2.debug(new StringBuilder().append("rootId:").append(rootId).append("->parentId:").append(parentId).append("->id:").append(id).toString());
        // Save order is root, then parent under root, then id under parent, which are the same
        // keys the level 1 and level 2 lookups read back.
        LearningPrefs.setRootId(rootId);
        LearningPrefs.setParentId(rootId, parentId);
        LearningPrefs.setId(parentId, id);
        // currentSection is replaced by the stored data for rootId, so the labels below come from
        // it and not from the tag.
        fragment.currentSection = StudyProxy.getStudyData(rootId);
        StudyProxy.saveStudyData(fragment.currentSection);
        Logger2.info(fragment.currentSection.toString());
        String kemu = fragment.currentSection.getKemu();
        String jiaocai = fragment.currentSection.getJiaocai();
        String chapter = fragment.currentSection.getChapter();
        fragment.firstTabDesc.setText(kemu);
        fragment.secondTabDesc.setText(jiaocai);
        if (fragment.extraTabDesc1 != null) {
            fragment.extraTabDesc1.setText(kemu);
        }
        if (fragment.extraTabDesc2 != null) {
            fragment.extraTabDesc2.setText(jiaocai);
        }
        Logger2.verbose(new StringBuilder().append(chapter).append("   ").append(fragment.thirdTabDesc.toString()).append("  ").append(fragment.firstTabDesc.toString()).toString());
        // Only the text before the first space shows in the chapter tab; for example, "Unit 3"
        // shows "Unit". chapter must not be null here.
        if (chapter.contains(" ")) {
            fragment.thirdTabDesc.setText(chapter.substring(0, chapter.indexOf(" ")));
            if (fragment.extraTabDesc3 != null) {
                fragment.extraTabDesc3.setText(chapter.substring(0, chapter.indexOf(" ")));
            }
        } else {
            fragment.thirdTabDesc.setText(chapter);
            if (fragment.extraTabDesc3 != null) {
                fragment.extraTabDesc3.setText(chapter);
            }
        }
        // Courses load with the new section before the popup is dismissed.
        fragment.loadCourses(fragment.studyMode, fragment.currentSection);
        fragment.chapterPopup.dismissWithAnimation();
    }
}
