package com.dralera.android.pull2refresh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dralera.android.BackendTest;
import com.dralera.android.activity.AskQuestionActivity;
import com.telvivia.tifenapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Pull-up load-more and pull-down refresh, in the list of questions asked on an exercise question. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest extends BackendTest {

	@Test
	public void pullUpAtTheEndLoadsTheNextPageAndPullDownReloadsTheFirst() throws Exception {
		for (int i = 0; i < 12; i++) {
			backend.wenda.addProblem("200", Map.of("content", "提问" + i, "question_id", "g301", "problem_type", "timu", "kemu", "gaozhongshuxue"));
		}
		Intent intent = new Intent().putExtra("questionId", "g301").putExtra("kemutag", "gaozhongshuxue");
		AskQuestionActivity questions = Robolectric.buildActivity(AskQuestionActivity.class, intent).setup().get();
		PullToRefreshListView pull = (PullToRefreshListView) questions.findViewById(R.id.asklistview);
		ListView list = pull.getRefreshableView();
		waitFor(() -> list.getAdapter().getCount() == 10);
		showRow(list, 9);
		drag(pull, 300, -300);
		waitFor(() -> list.getAdapter().getCount() == 12);
		showRow(list, 0);
		drag(pull, 10, 600);
		waitFor(() -> list.getAdapter().getCount() == 10);
	}

	/** Scrolls the list to a row and lays it out, as a user's scrolling would. */
	private static void showRow(ListView list, int row) {
		list.setSelection(row);
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
	}

	/** A finger put down at fromY, moved to toY in four steps and lifted. */
	public static void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 4, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}
}
