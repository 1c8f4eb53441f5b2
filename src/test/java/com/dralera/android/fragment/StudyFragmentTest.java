package com.dralera.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.dralera.android.LibSettings;
import com.dralera.android.activity.MainActivity;
import com.dralera.android.cache.HashStore;
import com.dralera.android.proxy.CourseStore;
import com.dralera.stub.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The study tab inside MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {
	private BackendStub backend;
	private MainActivity main;
	private StudyFragment study;

	@Before
	public void openStudyTab() throws Exception {
		backend = BackendStub.start(0);
		LibSettings.setHostServer("http://127.0.0.1:" + backend.getPort());
		LibSettings.applyStageHandler(LibSettings.getStage());
		CourseStore.ensureCourseData();
		// the study tab was the last one shown
		HashStore.putValue("home_tab_index_v2", "1");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		study = (StudyFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	@Test
	public void firstVisitShowsTheThreeModules() {
		RecyclerView list = study.mRecyclerView;
		assertEquals(4, list.getAdapter().getItemCount());
	}
}
