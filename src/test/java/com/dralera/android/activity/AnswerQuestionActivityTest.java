package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dralera.android.entity.Comment;
import com.telvivia.tifenapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A question and its answers: answering, liking, accepting, and the answers the screen refuses. */
@RunWith(RobolectricTestRunner.class)
public class AnswerQuestionActivityTest extends WendaScreenTest {

	/** The answers of the only question asked on this exercise question, opened from its row. */
	static AnswerQuestionActivity openAnswers(String questionId) throws Exception {
		AskQuestionActivity questions = AskQuestionActivityTest.openQuestions(questionId);
		waitFor(() -> AskQuestionActivity.questionList.size() == 1 && !AskQuestionActivity.questionList.get(0).isEmpty());
		row((ListView) questions.listView.getRefreshableView(), 0).performClick();
		return Robolectric.buildActivity(AnswerQuestionActivity.class, shadowOf(questions).getNextStartedActivity()).setup().get();
	}

	/** The view of data row i of a list that may have header rows: the shown one, else a new one. */
	static View row(ListView list, int i) {
		shadowOf(Looper.getMainLooper()).idle();
		int index = list.getHeaderViewsCount() + i;
		View shown = list.getChildAt(index - list.getFirstVisiblePosition());
		return shown != null ? shown : list.getAdapter().getView(index, null, list);
	}

	static String lastToast() {
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	private Map<String, Object> question(String asker, String questionId, String answer) {
		Map<String, Object> problem = backend.wenda.addProblem(asker, Map.of("content", "这题怎么做", "question_id", questionId, "problem_type", "timu", "kemu", "gaozhongshuxue"));
		backend.wenda.addSolution((String) problem.get("problem_id"), "200", Map.of("content", answer));
		return problem;
	}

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
