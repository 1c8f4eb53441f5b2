/*
 * Shared helpers for the Q&A screen tests, built on BackendTest's in-process backend. signIn and
 * uploadToken call the API and store the results in UserSession. waitFor pumps the main looper
 * until a condition holds. openQuestions and openAnswers build AskQuestionActivity and
 * AnswerQuestionActivity as the exercise screen opens them. row, shows, clickInDialog and
 * lastToast read and drive views. Static lists and session values outlive a test within one JVM,
 * so the helpers clear them or wait on this call's own values.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dralera.android.BackendTest;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.ApiResponseHandler;
import com.loopj.android.http.RequestParams;
import com.telvivia.tifenapp.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The backend stand-in in-process, a signed-in user and the steps the Q&A screen tests share. */
abstract class WendaScreenTest extends BackendTest {

	/** Signs in with the stand-in's device sign-in, keeping its cookie, and stores the user code. */
	static String signIn() throws Exception {
		RequestParams params = new RequestParams();
		params.add("android_id", "robolectric");
		// waits for this reply (and its cookie), not for a user code an earlier test of this JVM left
		final String[] code = new String[1];
		ApiClient.post("/users/device_bind", params, new ApiResponseHandler("[test sign-in]") {
			@Override
			public void onDataReceived(JSONObject json) {
				// Sets code[0] and stores the code in the session in one step; a non-empty code is
				// what the wait below watches.
				UserSession.setUserCode(code[0] = json.optString("code"));
			}
		});
		// A reply whose code is missing or empty counts as no sign-in, so waitFor's assertion
		// fails once its limit passes.
		waitFor(() -> !TextUtils.isEmpty(code[0]));
		return code[0];
	}

	/** Stores the upload token as the status check does, so pictures can be uploaded. */
	static void uploadToken() throws Exception {
		ApiClient.get("/users/status", null, new ApiResponseHandler("[test](/users/status)") {
			@Override
			public void onDataReceived(JSONObject json) {
				UserSession.setUploadToken(json.optString("uptoken"));
			}
		});
		waitFor(() -> !TextUtils.isEmpty(UserSession.getUploadToken()));
	}

	/** Lets the main looper run (replies, posted work, layout) until the condition holds, 20 s at most. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The deadline is 20 s of wall-clock time. Each round advances the looper's clock by 50
		// ms, running posts that are due, and sleeps 10 ms to give background replies time to
		// arrive.
		for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
		// Asserting after the loop makes a timeout fail the test with the condition still false.
		assertTrue(condition.getAsBoolean());
	}

	/** The main screen showing this tab fragment, as its bottom bar does. */
	static <F extends Fragment> F showInMain(F tab) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// commitNow attaches the fragment at once, so its views exist when it is returned.
		main.getSupportFragmentManager().beginTransaction().add(R.id.main_container, tab).commitNow();
		return tab;
	}

	/** Adds a subject question on an exercise question, with one answer by another user. */
	Map<String, Object> question(String asker, String questionId, String answer) {
		// The question is tied to exercise question questionId under gaozhongshuxue, and its
		// answer is added as user "200"; problem_id is read back as a String.
		Map<String, Object> problem = backend.wenda.addProblem(asker, Map.of("content", "这题怎么做", "question_id", questionId, "problem_type", "timu", "kemu", "gaozhongshuxue"));
		backend.wenda.addSolution((String) problem.get("problem_id"), "200", Map.of("content", answer));
		return problem;
	}

	/** The questions asked on one exercise question, as the exercise screen opens them. */
	static AskQuestionActivity openQuestions(String questionId) {
		// the list is static: rows an earlier test of this JVM left are not this question's
		AskQuestionActivity.questionList.clear();
		// Without a component the intent only carries extras, and Robolectric builds
		// AskQuestionActivity with them.
		Intent intent = new Intent().putExtra("questionId", questionId).putExtra("kemutag", "gaozhongshuxue");
		return Robolectric.buildActivity(AskQuestionActivity.class, intent).setup().get();
	}

	/** The answers of the only question asked on this exercise question, opened from its row. */
	static AnswerQuestionActivity openAnswers(String questionId) throws Exception {
		AskQuestionActivity questions = openQuestions(questionId);
		// Waits until the static list holds exactly one filled row, this question's, before
		// clicking it.
		waitFor(() -> AskQuestionActivity.questionList.size() == 1 && !AskQuestionActivity.questionList.get(0).isEmpty());
		// getRefreshableView gives the inner ListView; clicking data row 0 starts the answers
		// screen, whose intent is used to build it.
		row((ListView) questions.listView.getRefreshableView(), 0).performClick();
		return Robolectric.buildActivity(AnswerQuestionActivity.class, shadowOf(questions).getNextStartedActivity()).setup().get();
	}

	/** The view of data row i of a list that may have header rows: the shown one, else a new one. */
	static View row(ListView list, int i) {
		shadowOf(Looper.getMainLooper()).idle();
		// lays the list out now, so a shown row is not one bound before the data last changed
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		// Data index i is shifted by the header count, so with one header i=0 is adapter index 1.
		// If the first visible position is 0, that is child 1; an off-screen row gives null, and
		// the adapter builds a new view.
		int index = list.getHeaderViewsCount() + i;
		View shown = list.getChildAt(index - list.getFirstVisiblePosition());
		return shown != null ? shown : list.getAdapter().getView(index, null, list);
	}

	static String lastToast() {
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	/** Whether a shown TextView in the view tree has this text. */
	static boolean shows(View view, String text) {
		// Hidden views and their whole subtrees don't count, and the text match is a substring
		// match.
		if (view.getVisibility() != View.VISIBLE) return false;
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
		return false;
	}

	/** Clicks the button with this text in the dialog shown last. */
	static void clickInDialog(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Checks both dialog buttons and clicks the one whose text matches exactly; a dialog
		// without either id makes findViewById return null and the cast text lookup throws.
		for (int id : new int[] { R.id.dialog_left, R.id.dialog_right }) {
			TextView button = (TextView) dialog.findViewById(id);
			if (button.getText().toString().equals(text)) button.performClick();
		}
	}
}
