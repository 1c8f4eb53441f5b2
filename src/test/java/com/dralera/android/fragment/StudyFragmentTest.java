package com.dralera.android.fragment;

import static com.dralera.android.fragment.StudyTab.clickRow;
import static com.dralera.android.fragment.StudyTab.started;
import static com.dralera.android.fragment.StudyTab.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dralera.android.LibSettings;
import com.dralera.android.activity.CourseListActivity;
import com.dralera.android.activity.ExerciseActivity;
import com.dralera.android.activity.QuestionDetail;
import com.dralera.android.activity.WebContainerActivity;
import com.dralera.android.course.LearningPrefs;
import com.dralera.android.entity.Course;
import com.dralera.android.proxy.DailyQuestions;
import com.dralera.android.sys.catalog.SubjectCatalog;
import com.dralera.android.view.TagLayout;
import com.dralera.android.web.JsonFileCache;
import com.dralera.widget.circlescrollerv2.CircleScrollView;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** The study tab inside MainActivity: modes, modules, banners and the course rows' screens. */
@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {
	private StudyTab tab;

	@Before
	public void startBackend() throws Exception {
		tab = new StudyTab();
	}

	@After
	public void stopBackend() {
		tab.backend.stop();
	}

	@Test
	public void choosingAModuleAndSwitchingModeChangesTheListAndTabs() {
		StudyFragment study = tab.open().study;
		// first visit: banner and the three module cards
		assertEquals(4, study.adapter.getItemCount());
		tab.clickRow(2);
		assertEquals("综合刷题", study.titleView.getText().toString());
		assertEquals("数学", study.secondTabDesc.getText().toString());
		assertEquals(View.INVISIBLE, study.firstTab.getVisibility());
		int courses = study.displayedCourses.size();
		assertTrue(courses > 0);
		assertEquals(2 + courses, study.adapter.getItemCount());

		tab.chooseModule(R.id.module_tongbu);
		assertEquals("同步练习", study.titleView.getText().toString());
		assertEquals("人教版", study.secondTabDesc.getText().toString());
		assertEquals("第一章", study.thirdTabDesc.getText().toString());
		assertEquals("1.1 集合", study.displayedCourses.get(0).name);
		// the choice is remembered for the next start
		assertEquals("同步练习", tab.open().study.titleView.getText().toString());
	}

	@Test
	public void theTextbookFilterLoadsThatTextbooksChapters() {
		StudyFragment study = tab.open().study;
		tab.clickRow(1);
		study.secondTab.performClick();
		// the popup's tags, shortest name first: 人教版, 北师大版
		ViewGroup tags = tagsOf(study.chapterPopup.getContentView());
		assertEquals(2, tags.getChildCount());
		// (not idled after: Robolectric can't step an animation of a window's root view)
		tags.getChildAt(1).performClick();
		assertEquals("北师大版", study.secondTabDesc.getText().toString());
		assertEquals("第一章", study.thirdTabDesc.getText().toString());
		assertEquals("1.1 集合的含义与表示", study.displayedCourses.get(0).name);
	}

	@Test
	public void aSubjectWithoutCoursesEmptiesTheListAndAPopupItsTags() throws Exception {
		StudyFragment study = tab.open().study;
		tab.clickRow(2);
		String subject = LearningPrefs.getExerciseSubject();
		try {
			// a subject that has no courses, as a pick in the subject popup stores and loads it
			LearningPrefs.setExerciseSubject("无此科目");
			study.loadCourses(study.studyMode, null);
			assertEquals(1, study.adapter.getItemCount());
			waitFor(() -> study.mRecyclerView.getChildCount() == 1);
		} finally {
			LearningPrefs.setExerciseSubject(subject);
		}
		study.secondTab.performClick();
		assertTrue(tagsOf(study.chapterPopup.getContentView()).getChildCount() > 0);
		study.chapterPopup.setCourses(new ArrayList<Course>(), study.studyMode, 1);
		assertEquals(0, tagsOf(study.chapterPopup.getContentView()).getChildCount());
	}

	private static ViewGroup tagsOf(View view) {
		if (view instanceof TagLayout) {
			return (ViewGroup) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ViewGroup tags = tagsOf(((ViewGroup) view).getChildAt(i));
			if (tags != null) {
				return tags;
			}
		}
		return null;
	}

	@Test
	public void aCourseRowOpensItsModulesAndAModuleOpensExercises() {
		StudyFragment study = tab.open().study;
		tab.clickRow(2);
		Course course = study.displayedCourses.get(0);
		tab.clickRow(2);
		Intent intent = started(tab.main, CourseListActivity.class);
		assertEquals(course, intent.getParcelableExtra("parameter"));

		CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class, intent).setup().get();
		RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
		String[] modules = LibSettings.stageHandler.getModules(course.index);
		assertEquals(modules.length + 1, rows.getAdapter().getItemCount());
		clickRow(rows, 1);
		intent = started(list, ExerciseActivity.class);
		assertEquals(modules[0], intent.getStringExtra("module_name"));
		assertEquals(course.pageKemu, intent.getIntExtra("pageKemu", -1));
		// the header's 大题精选 practises the whole course's big questions
		rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_right).performClick();
		intent = started(list, ExerciseActivity.class);
		assertEquals(course.name, intent.getStringExtra("module_name"));
		assertEquals(4, intent.getIntExtra("task_type", 0));
	}

	@Test
	public void aLeafRowOfTheKnowledgeModuleOpensItsCoursePage() {
		tab.open().clickRow(3);
		// 函数, then the leaf 解题技巧
		tab.clickRow(3);
		Intent page = started(tab.main, WebContainerActivity.class);
		assertEquals("解题技巧", page.getStringExtra("tag_title"));
		assertTrue(page.getStringExtra("tag_url").startsWith(
				"http://127.0.0.1:" + tab.backend.getPort() + "/course/show/gaozhongshuxue_1_2?mode="));
	}

	@Test
	public void bannerPagesOpenTodaysQuestionThenTheBannersLink() throws Exception {
		// today's question is kept under today's date; Robolectric's clock starts in 1970
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		tab.backend.study.addStream("a_gaozhong", "提分训练营", "http://127.0.0.1/camp", "http://127.0.0.1/camp.png");
		StudyFragment study = tab.open().study;
		// each daily page made before the question came fetched it too: wait until the shown one is filled
		waitFor(() -> study.streams.size() == 2 && banner(study).findViewById(R.id.daily).hasOnClickListeners());
		CircleScrollView banner = banner(study);
		banner.findViewById(R.id.daily).performClick();
		Intent daily = started(tab.main, QuestionDetail.class);
		assertEquals(DailyQuestions.getTodayDaily().getString("id"), daily.getStringExtra("qid"));
		assertEquals(3, daily.getIntExtra("flag-type", 0));

		// the banner pages on by itself to the stream's picture
		ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
		banner.getChildAt(0).performClick();
		assertEquals("http://127.0.0.1/camp", started(tab.main, WebContainerActivity.class).getStringExtra("tag_url"));
	}

	private static CircleScrollView banner(StudyFragment study) {
		return (CircleScrollView) study.mRecyclerView.findViewHolderForAdapterPosition(0).itemView
				.findViewById(R.id.circle_scroll_view);
	}

	@Test
	public void bannersComeFromStreamTopAndAreCachedForTheNextStart() throws Exception {
		tab.backend.study.addStream("a_gaozhong", "提分训练营", "http://127.0.0.1/camp", "http://127.0.0.1/camp.png");
		StudyFragment study = tab.open().study;
		waitFor(() -> study.streams.size() == 2);
		assertEquals("提分训练营", study.streams.get(1).getDetail().getTitle());
		assertEquals(1, JsonFileCache.loadJson("/stream/top?sender=a_gaozhong").getJSONArray("messages").length());
	}

	@Test
	public void juniorStageHasNoModuleChoiceAndPractisesBySubject() {
		LibSettings.saveStage("chuzhong");
		StudyFragment study = tab.open().study;
		assertTrue(LibSettings.stageHandler instanceof SubjectCatalog);
		assertEquals(View.GONE, study.moduleButton.getVisibility());
		assertEquals("综合刷题", study.titleView.getText().toString());
		assertFalse(study.displayedCourses.isEmpty());
	}
}
