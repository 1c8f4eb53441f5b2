/*
 * Robolectric tests of StudySettingActivity against a BackendStub on a free local port. They cover
 * the labels for the default high school stage, the middle school pick that relabels the year and
 * hides the subject row, and year and subject picks that are kept only once the server accepts
 * them. signIn and waitFor drive asynchronous ApiClient calls by idling the main looper until a
 * condition holds. pick drives the list dialogs that the rows open. Each test restarts the backend
 * and resets the statically held stage.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dralera.android.LibSettings;
import com.dralera.android.R;
import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.ApiResponseHandler;
import com.dralera.stub.BackendStub;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** The study settings screen of the other version: stage, exam year and arts/science. */
@RunWith(RobolectricTestRunner.class)
public class StudySettingActivityTest {
	private BackendStub backend;
	private StudySettingActivity screen;

	@Before
	public void open() throws Exception {
		// Port 0 lets the stub choose a free port, which getPort reads back so the client's host
		// points at it.
		backend = BackendStub.start(0);
		LibSettings.setHostServer("http://127.0.0.1:" + backend.getPort());
		// the stage is kept in static state: every test starts at high school
		LibSettings.saveStage("gaozhong");
		LibSettings.applyStageHandler(LibSettings.getStage());
		screen = Robolectric.buildActivity(StudySettingActivity.class).setup().get();
	}

	@After
	public void stop() {
		backend.stop();
	}

	private void signIn() throws Exception {
		// The one-element array lets the anonymous handler hand its reply to this method; it
		// becomes non-null once onDataReceived has run.
		final JSONObject[] reply = new JSONObject[1];
		RequestParams params = new RequestParams();
		params.put("username", "13800000000");
		params.put("password", "secret");
		params.put("_method", "PUT");
		ApiClient.post("/auth", params, new ApiResponseHandler("[test](/auth)") {
			@Override
			public void onDataReceived(JSONObject json) {
				reply[0] = json;
			}
		});
		// Returns only after a reply has arrived; a sign-in that never delivers data leaves reply
		// empty, and waitFor's assertion fails.
		waitFor(() -> reply[0] != null);
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Runs at most 1500 rounds of a main looper idle plus a 20 ms sleep, about 30 s, then
		// asserts, so a timeout fails the test instead of hanging it.
		for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Clicks a row and picks an entry of the list it opens. */
	private void pick(int row, String tag, int position) {
		screen.findViewById(row).performClick();
		ShadowLooper.idleMainLooper();
		// The dialog fragment is looked up by the tag the row's click gave it, for example "学习阶段"
		// for the stage row.
		DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
		ListView list = findList(picker.getDialog().getWindow().getDecorView());
		// performItemClick needs a row view, so one is built from the adapter for that position,
		// and the position doubles as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		ShadowLooper.idleMainLooper();
	}

	private static ListView findList(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		ListView found = null;
		// Searches depth first and stops at the first ListView; a view that is not a ViewGroup
		// ends the loop at once and yields null.
		for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			found = findList(((ViewGroup) view).getChildAt(i));
		}
		return found;
	}

	@Test
	public void opensWithTheHighSchoolLabels() {
		assertEquals("高中", screen.tv_xuexijieduan.getText().toString());
		assertEquals("高考年份", screen.kaoshi_year.getText().toString());
		assertEquals("高考省份", screen.province.getText().toString());
		assertEquals(View.VISIBLE, screen.relative_subject.getVisibility());
	}

	@Test
	public void middleSchoolPickHidesTheSubjectRow() {
		pick(R.id.select_state, "学习阶段", 0);
		// Entry 0 of the stage list is middle school: "chuzhong" is saved, the year label switches
		// to the 中考 wording and the subject row is hidden.
		assertEquals("chuzhong", LibSettings.getStage());
		assertEquals("中考年份", screen.kaoshi_year.getText().toString());
		assertEquals(View.GONE, screen.relative_subject.getVisibility());
	}

	@Test
	public void pickedYearIsKeptOnceTheServerTakesIt() throws Exception {
		signIn();
		// Entry 1 of the year list is expected to be the year after the calendar year, so calendar
		// year Y should lead to Y+1.
		int next = UserSession.getCalendarYear() + 1;
		pick(R.id.relative_kaoshi, "year", 1);
		// The session takes the new year only after the server's reply, so the label is checked
		// after this wait.
		waitFor(() -> UserSession.getUserYear() == next);
		assertEquals(String.valueOf(next), screen.tv_year.getText().toString());
	}

	@Test
	public void pickedSubjectIsKeptOnceTheServerTakesIt() throws Exception {
		signIn();
		// Entry 1 of the subject list is 理科 (science), which SubjectHelper reports once the reply
		// has been applied.
		pick(R.id.relative_subject, "subject", 1);
		waitFor(() -> "理科".equals(SubjectHelper.getSubjectName()));
		assertEquals("理科", screen.tv_subject.getText().toString());
	}

	@Test
	public void yearRefusedByTheServerIsNotKept() throws Exception {
		// Without signIn the server refuses the change, the loading dialog's text turns to 数据错误
		// ("data error"), and the year text stays as it was read here.
		String before = UserSession.getUserYearText();
		pick(R.id.relative_kaoshi, "year", 2);
		waitFor(() -> "数据错误".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.loading_text)).getText().toString()));
		assertEquals(before, UserSession.getUserYearText());
	}
}
