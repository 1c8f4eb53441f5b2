/*
 * Checks the blur tip that the wrong-question book shows on top of ExerciseHistoryActivity under
 * the tag "blur". MeTab builds the environment before each test and stop() releases it afterwards.
 * The test opens the book twice and expects the tip only on the first opening.
 */
package com.dralera.android.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.dralera.android.activity.ExerciseHistoryActivity;
import com.dralera.android.activity.MeTab;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The blurred tip over a screen, as the wrong-question book shows it on its first opening. */
@RunWith(RobolectricTestRunner.class)
public class BlurTipFragmentTest {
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
	public void wrongBookTipIsShownOnceAndClosedByItsButton() {
		ExerciseHistoryActivity book = MeTab.open(tab.main, R.id.cuotiben, ExerciseHistoryActivity.class);
		// On the first opening the tip's DialogFragment is registered under the tag "blur".
		Dialog tip = ((DialogFragment) book.getSupportFragmentManager().findFragmentByTag("blur")).getDialog();
		assertEquals("填空题与大题如果选择了“不会”的图标，题目将会记录在错题本中。",
				((TextView) tip.findViewById(R.id.desc)).getText().toString());
		tip.findViewById(R.id.ok).performClick();
		// Idling lets the dismissal go through before isShowing() is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(tip.isShowing());
		// On the second opening no fragment is tagged "blur", because the tip once closed is
		// remembered and not shown again.
		ExerciseHistoryActivity again = MeTab.open(tab.main, R.id.cuotiben, ExerciseHistoryActivity.class);
		assertNull(again.getSupportFragmentManager().findFragmentByTag("blur"));
	}
}
