/*
 * Each test seeds a question and opens the answers screen for one question id. It waits for the
 * list to load from the backend, drives the UI, and then checks both the screen's answers list and
 * the backend's stored data. The list holds an accepted answer first and the newest answer next,
 * which the index assertions rely on.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dralera.android.entity.Comment;
import com.dralera.android.util.UrlBuilder;
import com.telvivia.tifenapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

/** A question and its answers: answering (with a photo too), liking, accepting, deleting one's own, the menu, and the answers the screen refuses. */
@RunWith(RobolectricTestRunner.class)
public class AnswerQuestionActivityTest extends WendaScreenTest {

	@Test
	public void answerPostedLikedAndAcceptedMovesToTheTop() throws Exception {
		// question returns the stored question map; its status and problem_id are read later.
		Map<String, Object> problem = question(signIn(), "g101", "先求导");
		AnswerQuestionActivity answers = openAnswers("g101");
		waitFor(() -> answers.answers.size() == 1 && !answers.answers.get(0).isEmpty());
		answers.sendEdit.setText("我自己也来答");
		answers.findViewById(R.id.sendbutton).performClick();
		waitFor(() -> answers.answers.size() == 2);
		// The new answer takes index 0, so the seeded answer moves to index 1.
		assertEquals("我自己也来答", answers.answers.get(0).getContent());

		// The refresh wrapper holds the real ListView, and rows are read through it by position.
		ListView list = (ListView) answers.refreshListView.getRefreshableView();
		row(list, 1).findViewById(R.id.zan).performClick();
		// The backend's count is awaited as well as the row's flag, so the like is known to have
		// been stored.
		waitFor(() -> answers.answers.get(1).isZan() && backend.wenda.solutions.get(1).get("favour").equals(1));
		row(list, 1).findViewById(R.id.accept).performClick();
		// Accepting asks for confirmation, and nothing changes until the 確定 button is clicked.
		clickInDialog("确定");
		waitFor(() -> answers.answers.get(0).isAccepted());
		// Accepting moves the seeded answer back to index 0, ahead of the newer one.
		assertEquals("先求导", answers.answers.get(0).getContent());
		// The map returned before the screen opened now reads status 1, so it reflects the
		// backend's current state.
		assertEquals(1, problem.get("status"));
		// the accepted question offers no more accepting
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.accept).getVisibility());

		// goBack sets the result read below: code 4096 and a qtime Comment whose total counts both
		// answers as the string "2".
		answers.goBack();
		assertEquals(4096, shadowOf(answers).getResultCode());
		assertEquals("2", ((Comment) shadowOf(answers).getResultIntent().getSerializableExtra("qtime")).getSolutionsTotal());
	}

	@Test
	public void onlyOwnAnswerIsDeletedAfterConfirming() throws Exception {
		// me is the signed-in user's id, used to add an answer that user owns.
		String me = signIn();
		Map<String, Object> problem = question(me, "g105", "别人的回答");
		backend.wenda.addSolution((String) problem.get("problem_id"), me, Map.of("content", "我的回答"));
		AnswerQuestionActivity answers = openAnswers("g105");
		waitFor(() -> answers.answers.size() == 2);
		ListView list = (ListView) answers.refreshListView.getRefreshableView();
		// Row 0 is the answer added last, owned by the signed-in user, and its long click asks
		// before deleting.
		row(list, 0).performLongClick();
		clickInDialog("确定");
		// Waits until both the screen and the backend have dropped the answer.
		waitFor(() -> answers.answers.size() == 1 && backend.wenda.solutions.size() == 1);
		assertEquals("别人的回答", answers.answers.get(0).getContent());
		// another user's answer offers no deleting
		Dialog confirm = ShadowDialog.getLatestDialog();
		row(list, 0).performLongClick();
		assertSame(confirm, ShadowDialog.getLatestDialog());
	}

	@Test
	public void emptyAnswerIsRefusedAndAnswerToADeletedQuestionIsReported() throws Exception {
		question(signIn(), "g102", "先求导");
		AnswerQuestionActivity answers = openAnswers("g102");
		waitFor(() -> answers.answers.size() == 1 && !answers.answers.get(0).isEmpty());
		// Sending with an empty box only shows a toast; the final solutions count of 1 shows that
		// neither attempt stored an answer.
		answers.findViewById(R.id.sendbutton).performClick();
		assertEquals("你什么也没有发送", lastToast());
		shadowOf(Looper.getMainLooper()).idle();

		// Emptying the backend's questions makes the next send target a question that no longer
		// exists.
		backend.wenda.problems.clear();
		answers.sendEdit.setText("还在吗");
		answers.findViewById(R.id.sendbutton).performClick();
		waitFor(() -> "问题可能已经被删除".equals(lastToast()));
		// The failed send leaves the list at its one seeded answer.
		assertEquals(1, answers.answers.size());
		assertTrue(backend.wenda.solutions.size() == 1);
	}

	@Test
	public void answerWithAGalleryPhotoIsUploadedAndShowsThePicture() throws Exception {
		question(signIn(), "g103", "先求导");
		// Called before the screen opens, because the send below uploads a photo.
		uploadToken();
		AnswerQuestionActivity answers = openAnswers("g103");
		waitFor(() -> answers.answers.size() == 1 && !answers.answers.get(0).isEmpty());
		answers.findViewById(R.id.takeapicture).performClick();
		// Item 1 of the chooser dialog starts the activity captured as gallery.
		MeTab.clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 1);
		Intent gallery = shadowOf(answers).getNextStartedActivity();
		// A real PNG from the app's assets is copied into the cache dir, so the returned Uri
		// points at a readable file.
		File photo = new File(answers.getCacheDir(), "answer.png");
		try (InputStream in = answers.getAssets().open("appimg/head/2.png")) {
			Files.copy(in, photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// Delivers the pick as if the gallery had returned that file's Uri.
		shadowOf(answers).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		answers.findViewById(R.id.sendbutton).performClick();
		waitFor(() -> answers.answers.size() == 2);
		String picture = answers.answers.get(0).getImgUrl();
		// The stored key is the part of the image URL after /qiniu/; e.g. ".../qiniu/abc" gives
		// abc, which backend.profile must hold.
		assertNotNull(backend.profile.file(picture.substring(picture.indexOf("/qiniu/") + "/qiniu/".length())));
		ListView list = (ListView) answers.refreshListView.getRefreshableView();
		// The new answer, at row 0, shows its picture.
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.answerimage).getVisibility());
	}

	@Test
	public void menuReportsTheQuestionAndSharesItsLink() throws Exception {
		Map<String, Object> problem = question(signIn(), "g104", "先求导");
		AnswerQuestionActivity answers = openAnswers("g104");
		waitFor(() -> answers.answers.size() == 1 && !answers.answers.get(0).isEmpty());
		// The toast appears at once, while the backend's record arrives later, hence the wait.
		shadowOf(answers).clickMenuItem(R.id.action_pickerror);
		assertEquals("你的举报我们已经受理", lastToast());
		waitFor(() -> backend.wenda.reports.size() == 1);
		assertEquals(problem.get("problem_id"), backend.wenda.reports.get(0).get("obj_id"));

		// an SMS app takes ACTION_SEND, so the grid offers it first
		ResolveInfo sms = new ResolveInfo();
		sms.activityInfo = new ActivityInfo();
		sms.activityInfo.packageName = "com.android.mms";
		sms.activityInfo.name = "com.android.mms.ComposeMessage";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("*/*"), sms);
		shadowOf(answers).clickMenuItem(R.id.action_share);
		MeTab.clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0);
		// The started intent wraps the send intent in EXTRA_INTENT, and that inner intent's text
		// is what gets checked.
		Intent send = shadowOf(answers).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is a fixed prefix, a space, and the problem URL built by UrlBuilder.
		assertEquals("这题怎么做 " + UrlBuilder.buildProblemUrl((String) problem.get("problem_id")), send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
