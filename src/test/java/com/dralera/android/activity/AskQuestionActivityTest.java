/*
 * Both tests sign in, open the questions screen for an exercise id, and read
 * AskQuestionActivity.questionList, a static list, alongside the backend's stored problems. The
 * first test also builds the AskProblemActivity that the ask button started. It then hands that
 * activity's result back to the list screen with receiveResult. Nothing links the two activities
 * except the intent and that result.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ListView;

import com.dralera.android.web.ApiClient;
import com.dralera.android.web.ApiResponseHandler;
import com.dralera.android.sys.catalog.UserSession;
import com.telvivia.tifenapp.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The questions asked on one exercise question: asking one with a cut of the page, deleting one's own. */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionActivityTest extends WendaScreenTest {

	@Test
	public void questionAskedWithACutOfThePageAppearsInTheList() throws Exception {
		signIn();
		// the upload token as the status check stores it
		ApiClient.get("/users/status", null, new ApiResponseHandler("[test](/users/status)") {
			@Override
			public void onDataReceived(JSONObject json) {
				UserSession.setUploadToken(json.optString("uptoken"));
			}
		});
		waitFor(() -> !TextUtils.isEmpty(UserSession.getUploadToken()));
		AskQuestionActivity questions = openQuestions("g101");
		questions.findViewById(R.id.ask_btn).performClick();
		Intent ask = shadowOf(questions).getNextStartedActivity();
		// The ask screen is built from the very intent the button started, so it receives the same
		// extras.
		AskProblemActivity asking = Robolectric.buildActivity(AskProblemActivity.class, ask).setup().get();
		click(asking, R.id.takeapicture);
		click(asking, R.id.action_cutok);
		asking.contentEdit.setText("第二步看不懂");
		click(asking, R.id.sendbutton);
		// The ask screen finishes itself once the send succeeds.
		waitFor(asking::isFinishing);
		assertEquals(4097, shadowOf(asking).getResultCode());

		// Hands the ask screen's result back to the list screen, which then reloads its list.
		shadowOf(questions).receiveResult(ask, 4097, shadowOf(asking).getResultIntent());
		waitFor(() -> AskQuestionActivity.questionList.size() == 1 && !AskQuestionActivity.questionList.get(0).isEmpty());
		String picture = AskQuestionActivity.questionList.get(0).getImgUrl();
		// As in the answer test, the part of the picture URL after /qiniu/ must name a file the
		// backend stored.
		assertNotNull(backend.profile.file(picture.substring(picture.indexOf("/qiniu/") + "/qiniu/".length())));
		assertEquals("gaozhongshuxue", backend.wenda.problems.get(0).get("kemu"));
	}

	@Test
	public void onlyOwnQuestionIsDeletedAfterConfirming() throws Exception {
		String me = signIn();
		// Adds two questions on g102, one by user 200 and one by the signed-in user; the later one
		// is shown first, at row 0.
		backend.wenda.addProblem("200", Map.of("content", "别人的提问", "question_id", "g102", "problem_type", "timu", "kemu", "gaozhongshuxue"));
		backend.wenda.addProblem(me, Map.of("content", "我的提问", "question_id", "g102", "problem_type", "timu", "kemu", "gaozhongshuxue"));
		AskQuestionActivity questions = openQuestions("g102");
		waitFor(() -> AskQuestionActivity.questionList.size() == 2);
		ListView list = (ListView) questions.listView.getRefreshableView();
		// A long click on another user's question deletes nothing, and the backend still holds
		// both.
		row(list, 1).performLongClick();
		assertEquals(2, backend.wenda.problems.size());
		row(list, 0).performLongClick();
		clickInDialog("确定");
		waitFor(() -> AskQuestionActivity.questionList.size() == 1 && backend.wenda.problems.size() == 1);
		assertTrue(shows(row(list, 0), "别人的提问"));
	}

	/** Clicks a view once the clicks before it have settled (the injected listeners ignore quick repeats). */
	private static void click(AskProblemActivity activity, int id) {
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(id).performClick();
	}
}
