/*
 * Exercises the practice flow. practice() gets the intent the home tab's frequent-questions entry
 * sends, and session() opens ExerciseActivity with it and waits for its five page fragments. The
 * tests then act on a page through its WebView's JavaScript interfaces or the title-bar menu, and
 * check the results in the local database via column() and in the requests the test backend
 * recorded. Before every test three tables are cleared and the user signs in through StudyTab, and
 * the backend is stopped after each test. Fetches and uploads finish asynchronously, so results
 * are awaited with waitFor.
 */
package com.dralera.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dralera.android.LibSettings;
import com.dralera.android.cache.HashStore;
import com.dralera.android.cache.QuestionCache;
import com.dralera.android.fragment.ExerciseFragment;
import com.dralera.android.fragment.StudyTab;
import com.dralera.android.model.LotteryData;
import com.dralera.android.proxy.CollectionProxy;
import com.dralera.android.proxy.SystemProxy;
import com.dralera.android.web.JsBridge;
import com.telvivia.tifenapp.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The practice the home tab's frequent-questions entry starts (ExerciseActivity with
 * HomeFragment's extras), signed in against the backend stand-in, and the screens it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseActivityTest {
	private StudyTab tab;
	/**
	 * The active network saved by online(false) and put back by online(true); it is null until a
	 * test first goes offline.
	 */
	private NetworkInfo network;

	@Before
	public void signIn() throws Exception {
		tab = new StudyTab();
		// the database outlives each test: no stored batch, answers or favourites
		for (String table : new String[] { "frequent_items", "itemhistory", "collection_item" }) {
			// A null where clause deletes every row, so no stored batch, answer or favourite
			// carries over into the test.
			HashStore.getDatabase().delete(table, null, null);
		}
		tab.signIn();
	}

	@After
	public void stopBackend() {
		tab.backend.stop();
	}

	@Test
	public void questionsAreFetchedAndHandedToThePage() throws Exception {
		ExerciseActivity session = session();
		// the loading page is gone, the pager shows the pages
		assertEquals(View.GONE, session.findViewById(R.id.content).getVisibility());
		ExerciseFragment page = session.fragments.get(0);
		JSONObject config = new JSONObject(page.getPageConfig());
		assertEquals("gaozhongshuxue", config.getString("kemu"));
		assertEquals(LibSettings.getExerciseKemu().getModuleName(), config.getString("title"));
		// the exercise page, its "android" object the page fragment
		assertTrue(shadowOf(webView(page)).getLastLoadDataWithBaseURL().data.contains("exercise.js"));
		assertSame(page, shadowOf(webView(page)).getJavascriptInterface("android"));
		// qid() reads the question id from the page's getNextQuestionId JSON; the first page of
		// the batch holds g101.
		String qid = qid(page);
		assertEquals("g101", qid);
		// the page reads the question's body through nativeCommon
		waitFor(() -> common(page).getQuestionDetail(qid) != null);
		assertTrue(common(page).getQuestionDetail(qid).contains("A∩B"));
	}

	@Test
	public void anAnswerIsRecordedAndReported() throws Exception {
		ExerciseFragment page = session().fragments.get(0);
		// The third argument, 2, is what the backend later records as the answer's value, and the
		// last argument becomes its kemu.
		common(page).saveItemHistory(qid(page), 1, 2, true, 1500, "undefined", "gaozhongshuxue");
		// The row's sync column becomes "1" once the upload has gone through, so waiting on it
		// orders the backend check after the send.
		waitFor(() -> "1".equals(column("itemhistory", "sync", qid(page))));
		Map<String, String> reported = answers().get(0);
		assertEquals("g101", reported.get("tid"));
		assertEquals("4", reported.get("action"));
		assertEquals("2", reported.get("value"));
		assertEquals("gaozhongshuxue", reported.get("kemu"));
	}

	@Test
	public void aFavouriteIsKeptAndSentThenRemoved() throws Exception {
		ExerciseActivity session = session();
		String qid = qid(session.fragments.get(0));
		// The favourite is taken only after the question has reached QuestionCache.
		waitFor(() -> QuestionCache.hasItem(qid));
		// Row 0 of the more menu toggles the favourite: this tap adds it, and the second tap below
		// removes it.
		menu(session, 0);
		assertTrue(CollectionProxy.isCollectionItemExisting(qid, LibSettings.getExerciseKemu().getIndex()));
		waitFor(() -> "1".equals(column("collection_item", "sync", qid)));
		menu(session, 0);
		assertFalse(CollectionProxy.isCollectionItemExisting(qid, LibSettings.getExerciseKemu().getIndex()));
	}

	@Test
	public void swipingPastTheFifthQuestionOpensThePlanAndTheLotteryCard() throws Exception {
		// The prize's card image is served from the backend's own port, so the image download
		// reaches the test server.
		tab.backend.exercise.addPrize("http://127.0.0.1:" + tab.backend.getPort() + "/campaign/card.png", 1);
		ExerciseActivity session = session();
		// All five pages are answered, only the third (i == 2) wrongly, which is where the plan
		// screen's counts of 5 done and 1 wrong come from.
		for (int i = 0; i < 5; i++) {
			session.viewPager.setCurrentItem(i, false);
			ShadowLooper.idleMainLooper();
			ExerciseFragment page = session.fragments.get(i);
			// the third answer is wrong
			common(page).saveItemHistory(qid(page), 1, 1, i != 2, 1000, "undefined", "gaozhongshuxue");
			page.showNextBtn(i != 2);
			// A swipe on the first page starts no activity. The pager is then put back to page 0,
			// and the loop goes on with the next page.
			if (i == 0) {
				// a swipe before the last question only turns the page
				fling(session, 400, 50);
				assertNull(shadowOf(session).getNextStartedActivity());
				session.viewPager.setCurrentItem(0, false);
			}
		}
		// On the fifth page a swipe past the last question starts WorkOutPlanActivity instead of
		// turning the page.
		fling(session, 400, 50);
		Intent plan = StudyTab.started(session, WorkOutPlanActivity.class);
		assertTrue(plan.getBooleanExtra("workoutplan", false));
		waitFor(() -> HashStore.getValue("lottery_key") != null);
		// once the card image is saved, the practice shows the stand-in's prize on the scratch card
		waitFor(() -> session.getSupportFragmentManager().findFragmentByTag("lottery") != null);
		// Idling after the fragment appears lets it create and show its dialog before the dialog
		// is inspected.
		ShadowLooper.idleMainLooper();
		DialogFragment card = (DialogFragment) session.getSupportFragmentManager().findFragmentByTag("lottery");
		LotteryData.LotteryPrize prize = (LotteryData.LotteryPrize) card.getArguments().getSerializable("Lottery");
		assertEquals(1, prize.getType());
		assertTrue(prize.getImagePath().endsWith("/campaign/card.png"));
		assertTrue(card.getDialog().isShowing());
		View scratch = card.getDialog().findViewById(R.id.guagua);
		assertTrue(scratch.getBackground() instanceof BitmapDrawable);
		// scratched more than half open: the prize is told, its buttons show, the next fifth answer asks anew
		long t = SystemClock.uptimeMillis();
		scratch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		for (int y = 0; y <= scratch.getHeight(); y += 20) {
			scratch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y, 0));
			scratch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, scratch.getWidth(), y, 0));
		}
		scratch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
		waitFor(() -> card.getDialog().findViewById(R.id.control_layout).getVisibility() == View.VISIBLE);
		assertEquals("恭喜你中奖了!", ((TextView) card.getDialog().findViewById(R.id.textdesc)).getText().toString());
		// lottery_key, set when the card was fetched, is cleared once the card has been scratched.
		assertNull(HashStore.getValue("lottery_key"));
		// a prize is redeemed on the gift centre's prize page
		card.getDialog().findViewById(R.id.gocash).performClick();
		assertTrue(StudyTab.started(session, CashActivity.class).getStringExtra("tag_url").endsWith("/campaign/prize/show"));

		// The plan screen is built from the intent captured at the swipe, after the lottery part
		// is done.
		WorkOutPlanActivity screen = Robolectric.buildActivity(WorkOutPlanActivity.class, plan).setup().get();
		assertEquals("已做题数: 5 / ∞", ((TextView) screen.findViewById(R.id.plan_count)).getText().toString());
		assertEquals("本次练习答错 1 题", ((TextView) screen.findViewById(R.id.plan_wrong)).getText().toString());
		// The study-plan button starts StudyPlanActivity, and the continue button closes the plan
		// screen.
		screen.findViewById(R.id.plan_study_plan).performClick();
		ShadowLooper.idleMainLooper();
		StudyTab.started(screen, StudyPlanActivity.class);
		screen.findViewById(R.id.plan_continue).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aFailedFetchOffersARetry() throws Exception {
		Intent intent = practice();
		// The network is removed before the activity is built, so its first fetch fails and shows
		// the retry text.
		online(false);
		ExerciseActivity session = Robolectric.buildActivity(ExerciseActivity.class, intent).setup().get();
		TextView text = (TextView) session.findViewById(R.id.tv_content);
		waitFor(() -> "网络请求失败,点击重试".equals(text.getText().toString()));
		assertTrue(session.fragments.isEmpty());
		// With the network back, tapping the failure text fetches again and the five pages load.
		online(true);
		text.performClick();
		waitFor(() -> session.fragments.size() == 5);
	}

	@Test
	public void anAnswerGivenOfflineIsSentOnTheNextStart() throws Exception {
		ExerciseFragment page = session().fragments.get(0);
		// Offline, the answer is stored with sync "0". refreshUserState then sends the pending
		// answer once the network is back, and the backend records its value 3.
		online(false);
		common(page).saveItemHistory(qid(page), 1, 3, false, 1500, "undefined", "gaozhongshuxue");
		assertEquals("0", column("itemhistory", "sync", qid(page)));
		online(true);
		SystemProxy.refreshUserState();
		waitFor(() -> "1".equals(column("itemhistory", "sync", qid(page))));
		assertEquals("3", answers().get(0).get("value"));
	}

	@Test
	public void theErrorReportReachesTheServer() throws Exception {
		ExerciseActivity session = session();
		// Row 2 of the more menu opens the error-report dialog.
		menu(session, 2);
		// an empty form sends nothing
		ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
		menu(session, 2);
		android.app.Dialog form = ShadowDialog.getLatestDialog();
		// The chosen reason reaches the backend as its label followed by "|", as asserted below.
		form.findViewById(R.id.answer_error).performClick();
		((EditText) form.findViewById(R.id.et_reportcontent)).setText("答案应为 C");
		form.findViewById(R.id.submit).performClick();
		waitFor(() -> !tab.backend.exercise.errorReports.isEmpty());
		assertEquals(1, tab.backend.exercise.errorReports.size());
		Map<String, String> report = tab.backend.exercise.errorReports.get(0);
		assertEquals("g101", report.get("qid"));
		assertEquals("答案错误|", report.get("category"));
		assertEquals("答案应为 C", report.get("message"));
		assertEquals("gaozhongshuxue", report.get("kemu"));
	}

	@Test
	public void similarQuestionsOpenFromThePageAndBringTheirThemeBack() throws Exception {
		ExerciseActivity session = session();
		ExerciseFragment page = session.fragments.get(0);
		// g101's brother array must be in QuestionCache before the similar-questions screen is
		// asked for.
		waitFor(() -> QuestionCache.getBrotherArray("g101") != null);
		// the page's 相似题 button
		page.showSimilarQuestions("g101");
		ShadowLooper.idleMainLooper();
		Intent intent = StudyTab.started(session, SimilarExerciseActivity.class);
		assertEquals("g101", intent.getStringExtra("qid"));
		SimilarExerciseActivity similar = Robolectric.buildActivity(SimilarExerciseActivity.class, intent).setup().get();
		// The similar screen's first question is g102, with a total of 4; a left swipe moves it on
		// to g103.
		JSONObject first = new JSONObject(similar.getNextQuestionId());
		assertEquals("g102", first.getString("qid"));
		assertEquals(4, first.getInt("total"));
		similar.onSwipeLeft();
		assertEquals("g103", new JSONObject(similar.getNextQuestionId()).getString("qid"));

		// the other theme chosen there reaches the practice's pages on the way back
		boolean night = session.isNightMode();
		menu(similar, 3);
		similar.goBack();
		shadowOf(session).receiveResult(intent, shadowOf(similar).getResultCode(), null);
		ShadowLooper.idleMainLooper();
		assertEquals("javascript:uiCtrl.switchBackgroundColor(" + !night + ")", shadowOf(webView(page)).getLastLoadedUrl());
	}

	@Test
	public void askingAboutTheShownQuestionOpensItsQuestions() throws Exception {
		ExerciseActivity session = session();
		session.findViewById(R.id.action_tiwen).performClick();
		// The started activity is checked only after 400 ms of main-looper time have passed since
		// the click.
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		Intent ask = StudyTab.started(session, AskQuestionActivity.class);
		assertEquals(qid(session.fragments.get(0)), ask.getStringExtra("questionId"));
		assertEquals("gaozhongshuxue", ask.getStringExtra("kemutag"));
	}

	@Test
	public void anUnknownQuestionHandsThePageNoQuestion() throws Exception {
		// x404 is neither cached nor served by the backend.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimilarExerciseActivity.class)
				.putExtra("qid", "x404").putExtra("pageKemu", LibSettings.getExerciseKemu().getIndex())
				.putExtra("flag-type", 0);
		SimilarExerciseActivity similar = Robolectric.buildActivity(SimilarExerciseActivity.class, intent).setup().get();
		// neither cached nor known to the server: no similar list, the page gets no question (题目加载失败)
		JSONObject next = new JSONObject(similar.getNextQuestionId());
		assertFalse(next.has("qid"));
	}

	/** Takes the network away (false) or gives it back (true). */
	private void online(boolean on) {
		// The NetworkInfo is saved only when going offline, so going online restores it. Calling
		// online(true) before any online(false) would set null and leave the device offline.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (!on) {
			network = cm.getActiveNetworkInfo();
		}
		shadowOf(cm).setActiveNetworkInfo(on ? network : null);
	}

	/** The intent the home tab's frequent-questions entry sends. */
	private static Intent practice() {
		// A fresh MainActivity is built and its looper idled so the home tab's views exist before
		// gaopinkaoti is clicked.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.gaopinkaoti).performClick();
		return StudyTab.started(main, ExerciseActivity.class);
	}

	/** The practice opened with its first batch of five questions paged. */
	private static ExerciseActivity session() throws Exception {
		ExerciseActivity session = Robolectric.buildActivity(ExerciseActivity.class, practice()).setup().get();
		waitFor(() -> session.fragments.size() == 5);
		return session;
	}

	/**
	 * Wraps the checked JSON exception in an AssertionError, so lambdas passed to waitFor can call
	 * it.
	 */
	private static String qid(ExerciseFragment page) {
		try {
			return new JSONObject(page.getNextQuestionId()).getString("qid");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static WebView webView(ExerciseFragment page) {
		return (WebView) page.getView().findViewById(R.id.content_webview);
	}

	/** The page's nativeCommon object. */
	private static JsBridge common(ExerciseFragment page) {
		return (JsBridge) shadowOf(webView(page)).getJavascriptInterface("nativeCommon");
	}

	/**
	 * Returns the first list of reports in the backend's answers map, as ordered by its values()
	 * iterator.
	 */
	private List<Map<String, String>> answers() {
		return tab.backend.exercise.answers.values().iterator().next();
	}

	/**
	 * Returns the first row's value for qid, or null when no row matches. table and column are
	 * joined into the SQL text, while qid is bound as an argument.
	 */
	private static String column(String table, String column, String qid) {
		Cursor row = HashStore.getDatabase().rawQuery("select " + column + " from " + table + " where qid=?",
				new String[] { qid });
		String value = row.moveToFirst() ? row.getString(0) : null;
		row.close();
		return value;
	}

	/** Taps row position of the title bar's "more" menu (收藏, 分享, 挑错, 夜间). */
	private static void menu(Activity screen, int position) {
		screen.findViewById(R.id.action_more).performClick();
		// The menu is a PopupWindow whose content is a ListView. The row view is built straight
		// from the adapter and clicked, so no layout pass is needed.
		ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		rows.getAdapter().getView(position, null, rows).performClick();
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
	}

	/** A quick horizontal swipe across the screen. */
	private static void fling(Activity screen, float fromX, float toX) {
		// Three moves at 10 ms steps each cover a quarter of the distance; from 400 to 50 that is
		// 312.5, 225 and 137.5, then up at 50 after 40 ms, a quick 350-pixel leftward swipe.
		long t = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		for (int i = 1; i <= 3; i++) {
			screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * i / 4, 300, 0));
		}
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 300, 0));
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Polls up to 1500 times. Each round advances the main looper by 100 ms and sleeps 20 ms of
	 * real time so background threads can finish, about 30 s of real time at most. The final
	 * assert fails the test if the condition never held.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}
}
