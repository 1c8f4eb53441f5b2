package com.dralera.android.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dralera.android.KemuParser;
import com.dralera.android.activity.ExerciseHistoryActivity;
import com.dralera.android.activity.MeTab;
import com.dralera.android.cache.QuestionCache;
import com.dralera.android.fragment.HistoryQuestionFragment;
import com.dralera.android.pull2refresh.PullToRefreshWebView;
import com.telvivia.tifenapp.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pages' nativeCommon object, as the wrong-question book's page holds it. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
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
	public void bigQuestionRatedNotKnownGoesToTheWrongBookAndOneRatedKnownDoesNot() throws Exception {
		ExerciseHistoryActivity book = MeTab.open(tab.main, R.id.cuotiben, ExerciseHistoryActivity.class);
		HistoryQuestionFragment list = (HistoryQuestionFragment) book.getSupportFragmentManager().findFragmentByTag("exercise-history");
		WebView page = ((PullToRefreshWebView) book.findViewById(R.id.pull_refresh_webview)).getRefreshableView();
		JsBridge common = (JsBridge) shadowOf(page).getJavascriptInterface("nativeCommon");
		String kemu = KemuParser.getSubjectName(list.getArguments().getInt("kemu"));
		// the page's self-rating of a question without choices (mode 3): 4 会, 2 不会
		common.saveItemHistory("g104", 3, 4, true, 1500, "undefined", kemu);
		common.saveItemHistory("g105", 3, 2, false, 1500, "undefined", kemu);
		MeTab.waitFor(() -> QuestionCache.hasItem("g105"));
		JSONArray listed = new JSONArray(list.getFavorite(null, 20, 0));
		assertEquals(1, listed.length());
		assertEquals("g105", listed.getJSONObject(0).getString("qid"));
	}
}
