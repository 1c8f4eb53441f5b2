package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telvivia.tifenapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Comments on an answer, opened from the answer's reply button. */
@RunWith(RobolectricTestRunner.class)
public class CommentQActivityTest extends WendaScreenTest {

	@Test
	public void commentPostedThenDeletedByItsAuthor() throws Exception {
		signIn();
		question("201", "g103", "先求导");
		AnswerQuestionActivity answers = openAnswers("g103");
		waitFor(() -> answers.answers.size() == 1 && !answers.answers.get(0).isEmpty());
		row((ListView) answers.refreshListView.getRefreshableView(), 0).findViewById(R.id.reply).performClick();
		Intent open = shadowOf(answers).getNextStartedActivity();
		CommentQActivity.comments.clear(); // static: what an earlier test of this JVM left is not this answer's
		CommentQActivity comments = Robolectric.buildActivity(CommentQActivity.class, open).setup().get();
		waitFor(() -> CommentQActivity.comments.size() == 1 && CommentQActivity.comments.get(0).isEmpty());
		// the question above the comments opens, and its button then offers to fold it away
		TextView quickLook = (TextView) comments.expandLayout.findViewById(R.id.quicklook);
		quickLook.performClick();
		assertEquals("收回原题", quickLook.getText().toString());

		comments.sendedit.setText("为什么要求导");
		comments.sendbutton.performClick();
		waitFor(() -> "为什么要求导".equals(CommentQActivity.comments.get(0).getContent()));
		assertEquals(1, backend.community.comments.size());

		ListView list = (ListView) comments.listView.getRefreshableView();
		row(list, 0).performLongClick();
		clickInDialog("确定");
		waitFor(() -> backend.community.comments.isEmpty() && CommentQActivity.comments.get(0).isEmpty());

		comments.goBack();
		assertEquals(4097, shadowOf(comments).getResultCode());
		assertTrue(comments.isFinishing());
	}
}
