/*
 * Opens a question from the wrong-question book or from the favourites in QuestionDetail. It
 * checks that deleting or unfavouriting the question there updates the stored items and what the
 * caller is told. Each test records items through CollectionProxy and waits until QuestionCache
 * holds them. openFirst then clicks the me tab entry, builds the ExerciseHistoryActivity it
 * started, reads that screen's history page and opens the first listed question. The book's
 * controller is kept in a field so a test can pause and resume it after the detail screen has
 * changed the data.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.ListView;

import com.dralera.android.cache.HashStore;
import com.dralera.android.cache.QuestionCache;
import com.dralera.android.fragment.HistoryQuestionFragment;
import com.dralera.android.proxy.CollectionProxy;
import com.telvivia.tifenapp.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A question of the wrong-question book or the favourites, opened from the me tab in QuestionDetail. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailTest {
	private MeTab tab;
	private ActivityController<ExerciseHistoryActivity> book;

	@Before
	public void openTab() throws Exception {
		tab = new MeTab();
		// the app keeps its database between tests: an empty book and no favourites
		HashStore.getDatabase().delete("wrong_items", null, null);
		HashStore.getDatabase().delete("collection_item", null, null);
	}

	@After
	public void stop() {
		tab.stop();
	}

	/** The book of the me tab entry id and its page, whose first listed question is opened in QuestionDetail. */
	private QuestionDetail openFirst(int entry) throws Exception {
		MeTab.click(tab.main, entry);
		// The book is built from the intent the me tab entry started, so it gets whatever extras
		// the entry put there.
		book = Robolectric.buildActivity(ExerciseHistoryActivity.class, MeTab.started(ExerciseHistoryActivity.class)).setup();
		HistoryQuestionFragment page = (HistoryQuestionFragment) book.get().getSupportFragmentManager()
				.findFragmentByTag("exercise-history");
		// Reads the first page, up to 20 items from offset 0, as a JSON array string, and opens
		// the qid of its first element.
		JSONArray listed = new JSONArray(page.getFavorite(null, 20, 0));
		page.openDetail(listed.getJSONObject(0).getString("qid"), "0");
		return Robolectric.buildActivity(QuestionDetail.class, MeTab.started(QuestionDetail.class)).setup().get();
	}

	@Test
	public void aWrongItemDeletedThereLeavesTheBookAndTheNextOneShows() throws Exception {
		// Two wrong items are recorded, so deleting one still leaves a next question to show.
		CollectionProxy.recordChoiceAnswer("g101", 1, 1);
		CollectionProxy.recordChoiceAnswer("g102", 1, 1);
		MeTab.waitFor(() -> QuestionCache.hasItem("g101") && QuestionCache.hasItem("g102"));
		QuestionDetail detail = openFirst(R.id.cuotiben);
		// getNextQuestionId returns a JSON object whose total counts the questions left in the
		// opened list and whose qid names the one shown.
		JSONObject shown = new JSONObject(detail.getNextQuestionId());
		assertEquals(2, shown.getInt("total"));

		// the title bar's delete button, passed on after 320 ms
		detail.findViewById(R.id.action_offline).performClick();
		// Idling the main looper for 400 ms lets the button's 320 ms delayed action run before the
		// counts are read.
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		assertEquals(1, CollectionProxy.countWrongItems());
		JSONObject next = new JSONObject(detail.getNextQuestionId());
		assertEquals(1, next.getInt("total"));
		assertFalse(shown.getString("qid").equals(next.getString("qid")));
		// back on the book, its page is loaded again without the deleted question
		book.pause().resume();
		// The preference is read with a default of true, so the assertion passes only if the
		// resume actually wrote false under has_deleted_qid.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean("has_deleted_qid", true));
	}

	@Test
	public void aFavouriteRemovedThereIsReportedBack() throws Exception {
		CollectionProxy.addFavorite("g103", 1);
		MeTab.waitFor(() -> QuestionCache.hasItem("g103"));
		QuestionDetail detail = openFirst(R.id.wodeshoucang);
		assertEquals("g103", new JSONObject(detail.getNextQuestionId()).getString("qid"));

		// the title bar's "more" menu, row 0: 收藏
		detail.findViewById(R.id.action_more).performClick();
		// The more menu is a popup window whose content is a ListView; the row view built by its
		// adapter is clicked directly.
		ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		rows.getAdapter().getView(0, null, rows).performClick();
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		assertFalse(CollectionProxy.isCollectionItemExisting("g103", 1));
		detail.goBack();
		// goBack sets the result; HasCollect is read with a default of true, so a missing extra
		// fails this check just as a true one would.
		assertFalse(shadowOf(detail).getResultIntent().getBooleanExtra("HasCollect", true));
	}
}
