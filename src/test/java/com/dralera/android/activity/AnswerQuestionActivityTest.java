package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dralera.android.entity.Comment;
import com.telvivia.tifenapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A question and its answers: answering, liking, accepting, and the answers the screen refuses. */
@RunWith(RobolectricTestRunner.class)
public class AnswerQuestionActivityTest extends WendaScreenTest {

	@Test
	public void answerPostedLikedAndAcceptedMovesToTheTop() throws Exception {
		Map<String, Object> problem = question(signIn(), "g101", "先求导");
		AnswerQuestionActivity answers = openAnswers("g101");
		waitFor(() -> answers.answers.size() == 1 && !answers.answers.get(0).isEmpty());
		answers.sendEdit.setText("我自己也来答");
		answers.findViewById(R.id.sendbutton).performClick();
		waitFor(() -> answers.answers.size() == 2);
		assertEquals("我自己也来答", answers.answers.get(0).getContent());

		ListView list = (ListView) answers.refreshListView.getRefreshableView();
		row(list, 1).findViewById(R.id.zan).performClick();
		waitFor(() -> answers.answers.get(1).isZan() && backend.wenda.solutions.get(1).get("favour").equals(1));
		row(list, 1).findViewById(R.id.accept).performClick();
		clickInDialog("确定");
		waitFor(() -> answers.answers.get(0).isAccepted());
		assertEquals("先求导", answers.answers.get(0).getContent());
		assertEquals(1, problem.get("status"));
		// the accepted question offers no more accepting
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.accept).getVisibility());

		answers.goBack();
		assertEquals(4096, shadowOf(answers).getResultCode());
		assertEquals("2", ((Comment) shadowOf(answers).getResultIntent().getSerializableExtra("qtime")).getSolutionsTotal());
	}

	@Test
	public void emptyAnswerIsRefusedAndAnswerToADeletedQuestionIsReported() throws Exception {
		question(signIn(), "g102", "先求导");
		AnswerQuestionActivity answers = openAnswers("g102");
		waitFor(() -> answers.answers.size() == 1 && !answers.answers.get(0).isEmpty());
		answers.findViewById(R.id.sendbutton).performClick();
		assertEquals("你什么也没有发送", lastToast());
		shadowOf(Looper.getMainLooper()).idle();

		backend.wenda.problems.clear();
		answers.sendEdit.setText("还在吗");
		answers.findViewById(R.id.sendbutton).performClick();
		waitFor(() -> "问题可能已经被删除".equals(lastToast()));
		assertEquals(1, answers.answers.size());
		assertTrue(backend.wenda.solutions.size() == 1);
	}
}
