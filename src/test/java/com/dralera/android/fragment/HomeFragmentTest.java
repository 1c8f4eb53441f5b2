/*
 * Tests the home tab of MainActivity. Its entries start ExerciseActivity with fixed task types.
 * The daily question is fetched from a BackendStub and opens QuestionDetail. The title popup
 * changes the saved subject and module, and the blackboard shows a stored message. The stats ring
 * adds answers recorded through JsBridge to a cached report. Each test builds its own
 * MainActivity. Tests that key data by today's date first push Robolectric's clock to real time.
 * The subject choice, which outlives the test, is restored at its end.
 */
package com.dralera.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dralera.android.LibSettings;
import com.dralera.android.activity.ExerciseActivity;
import com.dralera.android.activity.MainActivity;
import com.dralera.android.cache.HashStore;
import com.dralera.android.activity.NotifyActivity;
import com.dralera.android.activity.QuestionDetail;
import com.dralera.android.entity.Subject;
import com.dralera.android.proxy.MessageProxy;
import com.dralera.android.proxy.DailyQuestions;
import com.dralera.android.web.JsBridge;
import com.dralera.stub.BackendStub;
import com.telvivia.tifenapp.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The Home tab inside MainActivity: its entries, daily question, subject popup and blackboard, and the answers the pages record. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	@Test
	public void entriesStartExercisesWithTheirTaskTypes() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Each click is preceded by an idle, for the reason noted at the end of this test.
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.gaopinkaoti).performClick();
		Intent frequent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ExerciseActivity.class.getName(), frequent.getComponent().getClassName());
		// The same 27 and 1 that ThemedActivityTest's open() passes for this entry.
		assertEquals(27, frequent.getIntExtra("task_type", 0));
		assertEquals(1, frequent.getIntExtra("subtype", 0));
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.datijingxuan).performClick();
		Intent big = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(4, big.getIntExtra("task_type", 0));
		assertEquals(2, big.getIntExtra("subtype", 0));
		// butterknife takes one click per main-loop turn, across tests: let it take the next
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void dailyQuestionRowIsFetchedAndOpensTheQuestionMarkedRead() throws Exception {
		// the cache is keyed by today's date; Robolectric's clock starts in 1970
		android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// The port actually used is read back with getPort, not assumed.
		BackendStub backend = BackendStub.start(0);
		try {
			LibSettings.setHostServer("http://127.0.0.1:" + backend.getPort());
			// Called after setHostServer, so the stage handler is set up with the stub's address.
			LibSettings.applyStageHandler(LibSettings.getStage());
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			View row = main.findViewById(R.id.daily_question_layout);
			// Polls for the row to become visible, up to 500 × 20 ms (about 10 s); the asserts
			// below fail if it never does.
			for (int i = 0; i < 500 && row.getVisibility() != View.VISIBLE; i++) {
				ShadowLooper.idleMainLooper();
				Thread.sleep(20);
			}
			// The expected text comes from the stored daily, so the test does not depend on which
			// question the stub serves.
			JSONObject daily = DailyQuestions.getTodayDaily();
			assertEquals("每日一题  " + daily.getString("description"),
					((TextView) main.findViewById(R.id.daily_question)).getText().toString());
			row.performClick();
			Intent open = shadowOf(main).getNextStartedActivity();
			assertEquals(QuestionDetail.class.getName(), open.getComponent().getClassName());
			assertEquals("每日一题", open.getStringExtra("title"));
			assertEquals(daily.getString("description"), open.getStringExtra("description"));
			assertEquals(1, open.getIntExtra("pageKemu", 0));
			// The stored daily is already marked read, before any detail screen is built.
			assertTrue(DailyQuestions.getTodayDaily().getBoolean("hasread"));
			// the detail screen pages today's question in daily mode
			QuestionDetail detail = Robolectric.buildActivity(QuestionDetail.class, open).setup().get();
			// getNextQuestionId returns a JSON string; in daily mode it names today's question
			// with type 1.
			JSONObject page = new JSONObject(detail.getNextQuestionId());
			assertEquals(daily.getString("id"), page.getString("qid"));
			assertEquals(1, page.getInt("type"));
		} finally {
			// Stopped in finally, so a failed assertion still stops the stub.
			backend.stop();
		}
	}

	@Test
	public void titlePopupSwitchesSubjectAndModule() {
		// Kept both to restore at the end and to make sure the chosen last subject differs from
		// the current one.
		Subject before = LibSettings.getExerciseKemu();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView title = (TextView) main.findViewById(R.id.actionbar_title);
		title.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView subjects = (ListView) popup.getContentView().findViewById(R.id.kemulistview);
		ListView modules = (ListView) popup.getContentView().findViewById(R.id.moudlelistview);
		int last = subjects.getAdapter().getCount() - 1;
		Subject subject = (Subject) subjects.getAdapter().getItem(last);
		assertTrue(subject.getIndex() != before.getIndex());
		// performItemClick runs the ListView's item listener for the last subject; the module list
		// is read only after this.
		subjects.performItemClick(subjects.getAdapter().getView(last, null, subjects), last, last);
		Subject module = (Subject) modules.getAdapter().getItem(1);
		modules.performItemClick(modules.getAdapter().getView(1, null, modules), 1, 1);
		// One second of looper time lets the popup's dismissal run before it is checked.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertFalse(popup.isShowing());
		assertEquals(subject.getName() + " | " + module.getName(), title.getText().toString());
		assertEquals(subject.getIndex(), LibSettings.getExerciseKemu().getIndex());
		assertEquals(module.getName(), LibSettings.getExerciseKemu().getModuleName());
		// the settings outlive this test's application
		LibSettings.saveExerciseKemu(before);
	}

	@Test
	public void blackboardShowsTheNewestNoticeAndOpensTheNotices() {
		// Inserted before MainActivity is built; the payload is a JSON string whose title and
		// subtitle become the board's two lines.
		MessageProxy.insertMessage("board-1", "text", System.currentTimeMillis(),
				"{\"title\":\"期中考试\",\"subtitle\":\"周五考数学\"}");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("期中考试", ((TextView) main.findViewById(R.id.storeytitle)).getText().toString());
		assertEquals("周五考数学", ((TextView) main.findViewById(R.id.storey)).getText().toString());
		// the board's title and its text both open the notices
		main.findViewById(R.id.storeytitle).performClick();
		assertEquals(NotifyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void statsRingShowsTheSyncedReportWithTheAnswersGivenSince() {
		// today's answers are counted by today's date; Robolectric's clock starts in 1970
		android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// Emptying itemhistory leaves only the answer recorded below to be counted.
		HashStore.getDatabase().delete("itemhistory", null, null);
		// the reply /exer/report/detail gave at the last sync: 10 answers, half right, ahead of 75%
		HashStore.putValue("report_detail", "{\"status\":200,\"gaozhongshuxue\":"
				+ "{\"total_num\":10,\"total_ratio\":0.5,\"percentage_rank\":0.75}}");
		// A sync time in the past, so the answer recorded now counts as given after the cached
		// report.
		HashStore.putValue("ts_report_detail", "2015-01-01 00:00:00");
		// One correct answer (the true argument) under gaozhongshuxue, the same key the cached
		// report uses.
		new JsBridge().saveItemHistory("q-8", 1, 2, true, 1500, "undefined", "gaozhongshuxue");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		// what the ring and its counters turn to
		HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
		// 10 cached answers plus 1 recorded makes 11; dailyNum counts only today's answers, hence
		// 1.
		assertEquals(11, home.totalNum);
		assertEquals(1, home.dailyNum);
		// (0.5 × 10 + 1) / 11
		assertEquals(54.55f, home.totalRatio, 0.01f);
		// percentage_rank 0.75 becomes 75.
		assertEquals(75f, home.percentageRank, 0f);
		assertEquals("打败同考区考生", ((TextView) main.findViewById(R.id.quote)).getText().toString());
	}

	@Test
	public void anAnswerFromThePageIsRecordedAsIncorrect() {
		new JsBridge().saveItemHistory("q-7", 1, 2, false, 1500, "undefined",
				LibSettings.getExerciseKemu().getCode());
		android.database.Cursor row = com.dralera.android.cache.HashStore.getDatabase()
				.rawQuery("select correct from itemhistory where qid=?", new String[] { "q-7" });
		assertTrue(row.moveToFirst());
		// correct is stored as an integer, 0 for the false passed above.
		assertEquals(0, row.getInt(0));
		row.close();
	}
}
