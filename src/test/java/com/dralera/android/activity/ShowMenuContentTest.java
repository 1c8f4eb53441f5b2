package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telvivia.tifenapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The subject lists of the menu pages: the wrong-question book (17) and the exercise history (13). */
@RunWith(RobolectricTestRunner.class)
public class ShowMenuContentTest {

	@Test
	public void subjectsWithoutHistoryCountNoQuestions() {
		for (int page : new int[] { 17, 13 }) {
			ShowMenuContent menu = Robolectric.buildActivity(ShowMenuContent.class,
					new Intent().putExtra("PAGE", page)).setup().get();
			ShadowLooper.idleMainLooper();
			// the fragment's whole view is its subject list
			ListView subjects = (ListView) ((ViewGroup) menu.findViewById(R.id.menu_content)).getChildAt(0);
			TextView math = (TextView) subjects.getAdapter().getView(0, null, subjects).findViewById(R.id.question_count);
			assertEquals("page " + page, "0", math.getText().toString());
		}
	}
}
