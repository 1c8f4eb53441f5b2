/*
 * Adds a problem for question g101 to the backend, opens the question's ask list, waits for that
 * question's row, and taps it to open the answers screen. There the quick-look button toggles the
 * ExpandableLayout. The content starts GONE. A tap expands it and changes the button text, and a
 * second tap collapses it and restores the text. idle() moves the looper 400 ms so each open or
 * close has finished before it is checked.
 */
package com.dralera.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dralera.android.BackendTest;
import com.dralera.android.activity.AnswerQuestionActivity;
import com.dralera.android.activity.AskQuestionActivity;
import com.dralera.android.entity.Comment;
import com.dralera.android.pull2refresh.PullToRefreshListView;
import com.telvivia.tifenapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

/** The panel of the original question above the answers of a question, opened and closed by its button. */
@RunWith(RobolectricTestRunner.class)
public class ExpandableLayoutTest extends BackendTest {

	@Test
	public void quickLookOpensTheOriginalQuestionAndClosesIt() throws Exception {
		// The problem names g101 in gaozhongshuxue, the same question and subject the intent below
		// asks for.
		backend.wenda.addProblem("200", Map.of("content", "这题怎么做", "question_id", "g101", "problem_type", "timu", "kemu", "gaozhongshuxue"));
		Intent intent = new Intent().putExtra("questionId", "g101").putExtra("kemutag", "gaozhongshuxue");
		AskQuestionActivity questions = Robolectric.buildActivity(AskQuestionActivity.class, intent).setup().get();
		ListView list = ((PullToRefreshListView) questions.findViewById(R.id.asklistview)).getRefreshableView();
		// the question's row, not the blank row of an empty list
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end
				&& (list.getAdapter().getCount() < 1 || ((Comment) list.getAdapter().getItem(0)).isEmpty());) {
			// Each round advances the looper 50 ms. The loop gives up after 20 s of wall time, and
			// the click below then acts on whatever row is first.
			idle(50);
		}
		list.getAdapter().getView(0, null, list).performClick();
		// The answers screen is built from the intent the row click started, so it gets the extras
		// the app passes.
		AnswerQuestionActivity answers = Robolectric.buildActivity(AnswerQuestionActivity.class,
				shadowOf(questions).getNextStartedActivity()).setup().get();
		ExpandableLayout panel = (ExpandableLayout) answers.findViewById(R.id.expandablelayout);
		TextView quickLook = (TextView) answers.findViewById(R.id.quicklook);
		assertEquals(View.GONE, panel.getContentRelativeLayout().getVisibility());
		quickLook.performClick();
		// 400 ms of looper time lets the expand run to its end before isExpanded is read.
		idle(400);
		assertTrue(panel.isExpanded());
		assertEquals(View.VISIBLE, panel.getContentRelativeLayout().getVisibility());
		assertEquals("收回原题", quickLook.getText().toString());
		quickLook.performClick();
		idle(400);
		assertTrue(panel.isCollapsed());
		assertEquals(View.GONE, panel.getContentRelativeLayout().getVisibility());
		assertEquals("查看原题", quickLook.getText().toString());
	}

	/**
	 * Advances the main looper's clock, then sleeps 10 ms of real time so work on other threads
	 * can move on.
	 */
	private static void idle(long millis) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		Thread.sleep(10);
	}
}
