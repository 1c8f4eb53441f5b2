/*
 * Checks the swipe tip that QuestionDetail shows under the tag "hasShowSwipTip" when it is opened
 * from the wrong-question list. The test first puts question g101 into the cache through a
 * recorded answer. It then opens the detail twice, closing the tip on the first opening and
 * expecting none on the second.
 */
package com.dralera.android.fragment.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;

import com.dralera.android.activity.ExerciseHistoryActivity;
import com.dralera.android.activity.MeTab;
import com.dralera.android.activity.QuestionDetail;
import com.dralera.android.cache.QuestionCache;
import com.dralera.android.fragment.HistoryQuestionFragment;
import com.dralera.android.proxy.CollectionProxy;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The swipe tip over a question screen, as a question of the wrong-question book shows it. */
@RunWith(RobolectricTestRunner.class)
public class TipDialogFragmentTest {
	private MeTab tab;

	@Before
	public void openTab() throws Exception {
		tab = new MeTab();
	}

	@After
	public void stop() {
		tab.stop();
	}

	@Test
	public void swipeTipClosedByItsButtonIsNotShownAgain() throws Exception {
		ExerciseHistoryActivity book = MeTab.open(tab.main, R.id.cuotiben, ExerciseHistoryActivity.class);
		// The list fragment's "kemu" argument supplies the subject under which the answer is
		// recorded.
		HistoryQuestionFragment list = (HistoryQuestionFragment) book.getSupportFragmentManager().findFragmentByTag("exercise-history");
		CollectionProxy.recordChoiceAnswer("g101", 1, list.getArguments().getInt("kemu"));
		// The answer reaches the cache asynchronously, so the test waits until g101 is there
		// before opening it.
		MeTab.waitFor(() -> QuestionCache.hasItem("g101"));
		Dialog tip = ((DialogFragment) open(list).getSupportFragmentManager().findFragmentByTag("hasShowSwipTip")).getDialog();
		tip.findViewById(R.id.dismissdialog).performClick();
		ShadowLooper.idleMainLooper();
		// Idling lets the dismissal finish before isShowing() is checked.
		assertFalse(tip.isShowing());
		assertNull(open(list).getSupportFragmentManager().findFragmentByTag("hasShowSwipTip"));
	}

	/**
	 * openDetail only starts an activity. The started intent is taken with MeTab.started and the
	 * activity is then built by hand, because Robolectric does not launch it itself.
	 */
	private static QuestionDetail open(HistoryQuestionFragment list) {
		list.openDetail("g101", "0");
		return Robolectric.buildActivity(QuestionDetail.class, MeTab.started(QuestionDetail.class)).setup().get();
	}
}
