package com.dralera.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dralera.android.LibSettings;
import com.dralera.android.activity.ExerciseActivity;
import com.dralera.android.activity.MainActivity;
import com.dralera.android.proxy.DailyQuestions;
import com.dralera.android.web.JsBridge;
import com.dralera.stub.BackendStub;
import com.telvivia.tifenapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The Home tab inside MainActivity, its daily question and the answers the pages record. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	@Test
	public void entriesStartExercisesWithTheirTaskTypes() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.gaopinkaoti).performClick();
		Intent frequent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ExerciseActivity.class.getName(), frequent.getComponent().getClassName());
		assertEquals(27, frequent.getIntExtra("task_type", 0));
		assertEquals(1, frequent.getIntExtra("subtype", 0));
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.datijingxuan).performClick();
		Intent big = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(4, big.getIntExtra("task_type", 0));
		assertEquals(2, big.getIntExtra("subtype", 0));
	}

	@Test
	public void dailyQuestionIsFetchedAndCachedForTheStage() throws Exception {
		// the cache is keyed by today's date; Robolectric's clock starts in 1970
		android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		BackendStub backend = BackendStub.start(0);
		try {
			LibSettings.setHostServer("http://127.0.0.1:" + backend.getPort());
			LibSettings.applyStageHandler(LibSettings.getStage());
			DailyQuestions.fetchDaily(null);
			for (int i = 0; i < 500 && DailyQuestions.getTodayDaily() == null; i++) {
				ShadowLooper.idleMainLooper();
				Thread.sleep(20);
			}
			assertNotNull(DailyQuestions.getTodayDaily());
		} finally {
			backend.stop();
		}
	}

	@Test
	public void anAnswerFromThePageIsRecordedAsIncorrect() {
		new JsBridge().saveItemHistory("q-7", 1, 2, false, 1500, "undefined",
				LibSettings.getExerciseKemu().getCode());
		android.database.Cursor row = com.dralera.android.cache.HashStore.getDatabase()
				.rawQuery("select correct from itemhistory where qid=?", new String[] { "q-7" });
		assertTrue(row.moveToFirst());
		assertEquals(0, row.getInt(0));
		row.close();
	}
}
