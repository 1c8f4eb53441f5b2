/*
 * Opens the wrong-question book from MeTab, clicks its toolbar title to show the subject popup,
 * and picks a subject from the grid. The pick must become the title and set the kemu argument of
 * the fragment tagged exercise-history. It must still be the kemu when the book is opened again.
 * title() and find() search the view tree because the title and grid are reached by type rather
 * than by id.
 */
package com.dralera.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dralera.android.activity.ExerciseHistoryActivity;
import com.dralera.android.activity.MeTab;
import com.dralera.android.entity.Subject;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The subject grid under the title of the wrong-question book. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseTitlePopupTest {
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
	public void subjectPickedUnderTheTitleShowsItsBookAndIsKeptForTheNextVisit() {
		ExerciseHistoryActivity book = MeTab.open(tab.main, R.id.cuotiben, ExerciseHistoryActivity.class);
		TextView title = title(book);
		title.performClick();
		GridView grid = (GridView) find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), GridView.class);
		// Takes the second-to-last grid item, e.g. index 4 of 6. The assertion below makes sure it
		// differs from the current title, so a change can be seen.
		int last = grid.getAdapter().getCount() - 2;
		Subject picked = (Subject) grid.getAdapter().getItem(last);
		assertNotEquals(title.getText().toString(), picked.getName());
		// performItemClick needs the item's view, built here from the adapter, plus its position
		// and id.
		grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
		// Runs work the click posted to the main looper before the checks.
		ShadowLooper.idleMainLooper();
		assertEquals(picked.getName(), title.getText().toString());
		assertEquals(picked.getIndex(), book.getSupportFragmentManager().findFragmentByTag("exercise-history")
				.getArguments().getInt("kemu"));
		// Opening the book again from the main screen shows that the kemu was kept, not just set
		// on the first screen.
		ExerciseHistoryActivity again = MeTab.open(tab.main, R.id.cuotiben, ExerciseHistoryActivity.class);
		assertEquals(picked.getIndex(), again.getSupportFragmentManager().findFragmentByTag("exercise-history")
				.getArguments().getInt("kemu"));
	}

	/**
	 * Returns the first TextView child of the toolbar that has a click listener, which is the
	 * clickable title. It fails the test if there is none.
	 */
	private static TextView title(ExerciseHistoryActivity book) {
		Toolbar bar = (Toolbar) find(book.getWindow().getDecorView(), Toolbar.class);
		for (int i = 0; i < bar.getChildCount(); i++) {
			if (bar.getChildAt(i) instanceof TextView && bar.getChildAt(i).hasOnClickListeners()) {
				return (TextView) bar.getChildAt(i);
			}
		}
		throw new AssertionError("no title");
	}

	/**
	 * Depth-first search that returns the first view of the given type, the root included, or null
	 * when none is found.
	 */
	private static View find(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
