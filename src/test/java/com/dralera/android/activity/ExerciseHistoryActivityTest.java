/*
 * Checks the me tab's question-history screen in two roles. As the wrong-question book, a wrong
 * choice recorded through CollectionProxy gets its question fetched, is listed by the page's
 * getFavorite bridge method, and openDetail starts QuestionDetail for it. As history it shows its
 * own bind tip. After ten recorded wrong answers the book's tip changes, and its start_bind button
 * opens the wrong-item course page in WebContainerActivity.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dralera.android.cache.QuestionCache;
import com.dralera.android.fragment.HistoryQuestionFragment;
import com.dralera.android.proxy.CollectionProxy;
import com.telvivia.tifenapp.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wrong-question book of the me tab: its items from wrong_items, opened in QuestionDetail, and its bar. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseHistoryActivityTest {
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
	public void wrongItemIsListedAndOpened() throws Exception {
		ExerciseHistoryActivity book = MeTab.open(tab.main, R.id.cuotiben, ExerciseHistoryActivity.class);
		HistoryQuestionFragment page = (HistoryQuestionFragment) book.getSupportFragmentManager()
				.findFragmentByTag("exercise-history");
		// The fragment's own kemu argument is used, so the recorded answer falls in the subject
		// the book lists.
		int kemu = page.getArguments().getInt("kemu");
		// a wrong choice: the question is fetched for the book
		CollectionProxy.recordChoiceAnswer("g101", 1, kemu);
		MeTab.waitFor(() -> QuestionCache.hasItem("g101"));

		// what the page asks through its "android" bridge
		JSONArray listed = new JSONArray(page.getFavorite(null, 20, 0));
		assertEquals(1, listed.length());
		assertEquals("g101", listed.getJSONObject(0).getString("qid"));
		page.openDetail("g101", "0");
		Intent detail = MeTab.started(QuestionDetail.class);
		assertEquals("g101", detail.getStringExtra("qid"));
		assertEquals(6, detail.getIntExtra("flag-type", 0));
	}

	@Test
	public void tenWrongItemsOfferTheBookingPageOtherwiseTheAccountBar() {
		ExerciseHistoryActivity history = MeTab.open(tab.main, R.id.zuotilishi, ExerciseHistoryActivity.class);
		assertEquals("显示今天做过的题目,绑定账户能够显示更多哟~",
				((TextView) history.findViewById(R.id.bind_tips)).getText().toString());
		// Ten wrong answers under kemu 1 change the book's tip and what start_bind opens.
		for (int i = 0; i < 10; i++) {
			CollectionProxy.recordChoiceAnswer("w" + i, 1, 1);
		}
		ExerciseHistoryActivity book = MeTab.open(tab.main, R.id.cuotiben, ExerciseHistoryActivity.class);
		assertEquals("错题还再一直错，这次讲解不能再错过", ((TextView) book.findViewById(R.id.bind_tips)).getText().toString());
		MeTab.click(book, R.id.start_bind);
		assertTrue(MeTab.started(WebContainerActivity.class).getStringExtra("tag_url").contains("/course/wrongitem?"));
	}
}
