/*
 * Walks from MeTab's main screen to the study info screen and then to the school search, and
 * checks that field's clear button. The right compound drawable is absent while the focused field
 * is empty and appears once it has text. A tap on it empties the field and removes the drawable
 * again.
 */
package com.dralera.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dralera.android.activity.MeTab;
import com.dralera.android.activity.ProfileSchoolActivity;
import com.dralera.android.activity.StudyInfoActivity;
import com.telvivia.tifenapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The clear button at the end of a text field, in the school search of the study settings. */
@RunWith(RobolectricTestRunner.class)
public class CleanableEditTextTest {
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
	public void clearButtonShowsForFocusedTextAndEmptiesIt() {
		StudyInfoActivity info = MeTab.open(tab.main, R.id.xuexixinxi, StudyInfoActivity.class);
		ProfileSchoolActivity school = MeTab.open(info, R.id.relative_school, ProfileSchoolActivity.class);
		CleanableEditText search = (CleanableEditText) school.findViewById(R.id.search_school);
		search.requestFocus();
		// Index 2 of getCompoundDrawables is the right-hand drawable, where the clear button is
		// drawn.
		assertNull(search.getCompoundDrawables()[2]);
		search.setText("第二");
		assertNotNull(search.getCompoundDrawables()[2]);
		// The field is measured and laid out at 480 px wide by hand, so its width and height are
		// set before the tap's coordinates are worked out.
		search.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		search.layout(0, 0, 480, search.getMeasuredHeight());
		// a tap on the button at the field's right end
		float x = 480 - search.getPaddingRight() - 2, y = search.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, form the tap.
		search.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		search.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		assertEquals("", search.getText().toString());
		assertNull(search.getCompoundDrawables()[2]);
	}
}
