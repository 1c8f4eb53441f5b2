/*
 * Checks the study info screen. It covers which profile rows the screen hides compared with
 * ProfileActivity, and how picking a stage, exam year or track updates LibSettings, UserSession
 * and SubjectHelper. StudyTab supplies the backend and the choose and waitFor helpers. Each test
 * builds a fresh StudyInfoActivity, the saving tests sign in first, and teardown stops the
 * backend.
 */
package com.dralera.android.activity;

import static com.dralera.android.fragment.StudyTab.choose;
import static com.dralera.android.fragment.StudyTab.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dralera.android.LibSettings;
import com.dralera.android.fragment.StudyTab;
import com.dralera.android.sys.catalog.SubjectCatalog;
import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.android.sys.catalog.UserSession;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The study profile: stage and exam year. */
@RunWith(RobolectricTestRunner.class)
public class StudyInfoActivityTest {
	private StudyTab tab;
	private StudyInfoActivity screen;

	@Before
	public void open() throws Exception {
		tab = new StudyTab();
		screen = Robolectric.buildActivity(StudyInfoActivity.class).setup().get();
	}

	@After
	public void stopBackend() {
		tab.backend.stop();
	}

	@Test
	public void onlyTheOldProfileScreenShowsHeadNicknameSexAndTextbookRows() {
		int[] rows = { R.id.btn_headicon, R.id.tv_username, R.id.relative_sex, R.id.jiaocai_subject };
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		for (int row : rows) {
			// isShown needs the view and all its ancestors visible, so each row must be hidden on
			// this screen and showing on ProfileActivity.
			assertFalse(screen.findViewById(row).isShown());
			assertTrue(profile.findViewById(row).isShown());
		}
	}

	@Test
	public void choosingJuniorHighSwitchesTheStageHandler() {
		assertEquals("高中", screen.tv_xuexijieduan.getText().toString());
		screen.findViewById(R.id.relative_stage).performClick();
		// Row 0 of the 学习阶段 chooser selects 初中: the stage becomes chuzhong, the stage handler a
		// SubjectCatalog, and the subject row is hidden.
		choose(screen, "学习阶段", 0);
		assertEquals("chuzhong", LibSettings.getStage());
		assertTrue(LibSettings.stageHandler instanceof SubjectCatalog);
		assertEquals("初中", screen.tv_xuexijieduan.getText().toString());
		assertEquals(View.GONE, screen.relative_subject.getVisibility());
	}

	@Test
	public void aPickedExamYearIsSavedAsTheTarget() throws Exception {
		tab.signIn();
		screen.findViewById(R.id.relative_year).performClick();
		choose(screen, "year", 1);
		// Row 1 of the year chooser is the year after the current calendar year; saving is
		// asynchronous, so the test waits until the session holds it.
		int year = UserSession.getCalendarYear() + 1;
		waitFor(() -> UserSession.getUserYear() == year);
		assertEquals(String.valueOf(year), screen.tv_year.getText().toString());
	}

	@Test
	public void aPickedTrackIsSavedAsTheTargetSubject() throws Exception {
		tab.signIn();
		// the emptied store reads 不分科
		screen.findViewById(R.id.relative_subject).performClick();
		// Row 0 of the subject chooser is 文科, which is checked once the saved choice reaches
		// SubjectHelper.
		choose(screen, "subject", 0);
		waitFor(() -> "文科".equals(SubjectHelper.getSubjectName()));
		assertEquals("文科", screen.tv_subject.getText().toString());
	}
}
