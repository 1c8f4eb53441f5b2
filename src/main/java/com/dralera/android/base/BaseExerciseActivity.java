/*
 * Shows exercise questions as web pages in a ViewFlipper, one WebView per visited question index,
 * and moves between them on swipes. The flag-type extra picks a mode that decides where onCreate
 * gets the question id list, how swipes change questionIndex, and what getPageConfig and
 * getNextQuestionId give the page. The page's script calls back through the "android" interface
 * for its config, the next id, caching and navigation, while toolbar clicks drive sketching, error
 * reports, theme, sharing, favorites and wrong-list removal. questionIndex, questionId and
 * questionIds are the state these paths share, and posted tasks then refresh the collect flag and
 * stop sketching.
 */
package com.dralera.android.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ViewFlipper;

import com.dralera.android.LibSettings;
import com.dralera.android.activity.AskQuestionActivity;
import com.dralera.android.activity.WorkOutPlanActivity;
import com.dralera.android.log.AppLogger;
import com.dralera.android.cache.QuestionCache;
import com.dralera.android.exercise.ExerciseItem;
import com.dralera.android.fragment.dialog.TipDialogFragment;
import com.dralera.android.proxy.CollectionProxy;
import com.dralera.android.proxy.ItemHistoryProxy;
import com.dralera.android.proxy.LotteryManager;
import com.dralera.android.social.ShareContentType;
import com.dralera.android.social.SocialShare;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.ExerciseLayout;
import com.dralera.android.view.ThemeMode2;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.NetworkUtil;
import com.dralera.android.web.SwipeListener;
import com.dralera.android.web.DraleraWebView;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseExerciseActivity extends ThemedActivity implements
		View.OnClickListener, SwipeListener {

	/**
	 * Mode selector from the flag-type extra, tested by the is*Mode methods: 0 auto, 1 exercise, 2
	 * series, 3 daily, 4 favorite, 5 note, 6 wrong; defaults to exercise.
	 */
	protected int flagType = 1;
	protected String questionId = null;
	/**
	 * Zero-based position in questionIds for list modes and the key into pageIndexMap; exercise
	 * mode starts it at 1 and only counts upward.
	 */
	protected int questionIndex = 0;
	/**
	 * Stays -1 until a list is loaded; auto mode keeps -1 when QuestionCache has no sibling array
	 * for the parent.
	 */
	private int questionCount = -1;
	protected String kemu = null;
	protected ExerciseItem exerciseItem = null;
	protected String title;

	/**
	 * Highest daily total that already opened the workout plan, so the same multiple of 5 does not
	 * open it twice.
	 */
	private int lastWorkoutTotal = 0;

	private JSONArray questionIds;
	/**
	 * Package-private so the posted tasks in this package can reach the layout.
	 */
	com.dralera.android.view.ExerciseLayout mainView;
	private ViewFlipper viewFlipper;
	private DraleraWebView webView;
	protected long startTime = 0L;
	/**
	 * Maps a question index to the position of its WebView among the flipper's children; children
	 * are added in first-visit order, so visiting indexes 0, 1 and then 5 gives positions 0, 1 and
	 * 2.
	 */
	private SparseArray<Integer> pageIndexMap;
	private String parentQid = null;
	private boolean swipTipShown = false;
	private boolean nextTipShown = false;
	/**
	 * Set from the tongbu extra; it forces pageSubtype 4 and keeps the workout plan screen from
	 * opening.
	 */
	private boolean syncMode = false;

	/**
	 * After any removal, persisted under has_deleted_qid, list-mode swipes reload the target page
	 * instead of reusing its loaded content, because indexes then point to other questions.
	 */
	private boolean hasDeletedQid = false;
	SharedPreferences prefs;

	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置Activity的title和subject
		this.kemu = getPagePath();
		this.title = getPageTitle();

		mainView = new com.dralera.android.view.ExerciseLayout(this);
		mainView.setDeleteVisible(true);
		setContentView(mainView);
		mainView.setOnClickListener(this);

		// These keys are the same tags that showSwipTip and showNextTip pass to the tip dialogs.
		nextTipShown = getThemePrefs("DialogScreenFragment").getBoolean(
				"hasSwipNextTip", false);
		swipTipShown = getThemePrefs("DialogScreenFragment").getBoolean(
				"hasShowSwipTip", false);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// onStop measures time on this screen from this moment.
		startTime = System.nanoTime();

		viewFlipper = mainView.getViewFlipper();
		// Keeps the first page from sliding in when the flipper is first shown.
		viewFlipper.setAnimateFirstView(false);
		pageIndexMap = new SparseArray<Integer>();

		// 设置白天还是夜晚
		mainView.setThemeMode(currentTheme == 4113 ? ThemeMode2.DAY
				: ThemeMode2.NIGHT);

		// Without extras no mode is set up and no page is shown.
		if ( extras != null ) {

			// loadArguments builds exerciseItem, which note and exercise modes dereference below,
			// so those modes need shouldFetch set.
			final boolean shouldFetch = extras.getBoolean("shouldFetch", false);
			if ( shouldFetch ) {
				loadArguments(extras);
			}

			flagType = extras.getInt("flag-type", 1);

			syncMode = extras.getBoolean("tongbu", false);
			if ( syncMode ) {
				pageSubtype = 4;
			}

			//如果是自动推荐的类型
			if ( isAutoMode() ) {
				parentQid = extras.getString("qid");
				// May be null; then questionCount stays -1.
				questionIds = QuestionCache.getBrotherArray(parentQid);

				Logger2.debug("simalarQid is " + parentQid + " -- similarqids is "
						+ ((questionIds == null) ? "null" : questionIds.toString()));

				if ( questionIds != null ) {
					questionCount = questionIds.length();
				}
				questionIndex = 0;
			} else if ( isSeriesMode() ) {
				questionId = extras.getString("qid");
				questionIds = ItemHistoryProxy
						.getIncorrectQids(getSubject());
				questionCount = questionIds.length();
				// qIndex arrives as a string and must parse as an int; onSaveInstanceState writes
				// the current index back under the same key.
				questionIndex = Integer.parseInt(extras.getString("qIndex"));
			}else if( isWrongMode() ) {
				// The delete action is hidden in wrong mode, while the offline action removes
				// items from the wrong list instead.
				mainView.setDeleteVisible(false);
				mainView.setThemeMode(currentTheme == 4113 ? ThemeMode2.DAY
						: ThemeMode2.NIGHT);
				questionId = extras.getString("qid");
				questionIds = CollectionProxy.getAvailableWrongQids(getSubject());
				questionCount = questionIds.length();
				questionIndex = Integer.parseInt(extras.getString("qIndex"));
				
			} else if ( isFavoriteMode() ) {
				questionId = extras.getString("qid");
				questionIds = CollectionProxy.getAllAvailableQids(getSubject());
				questionCount = questionIds.length();
				questionIndex = Integer.parseInt(extras.getString("qIndex"));
			} else if ( isDailyMode() ) {
				questionId = extras.getString("qid");
				questionIndex = 0;
			}else if ( isNoteMode() ) {
				questionIndex = 0;
				questionId = exerciseItem.getQuestionId();
			}else if ( isExerciseMode() ) {
				//练习模式
				questionIndex = 1;
				questionId = exerciseItem.getQuestionId();
			}

			pageIndexMap.clear();
			// The swipe tip shows once, never in daily mode.
			if ( !swipTipShown && !isDailyMode() ) {
				swipTipShown = true;
				showSwipTip();
			}

			// isRefresh is true so the first page always does a full load.
			showPage(questionIndex, true, false);
		}
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();

		Logger2.info("onClick: v.getId()= "+ id);

		if ( id == R.id.action_home ) {
			goBack();
		} else if ( id == R.id.action_yansuan ) {// 演算本按钮点击
			AppLogger
					.logAction("behavior",
							"click", "sketch-pad");
			mainView.startSketch(this);
		} else if ( id == R.id.action_pickerror ) {// 纠错按钮点击
			mainView.showReportDialog(this, new SubmitErrorCallback(this));
		} else if ( id == R.id.action_thememode ) {// 夜间模式点击
			// Flips between the two theme values (4113 is treated as day, 4112 as night), saves
			// it, and tells the page to switch background; any error from the page call is
			// swallowed so the collect flag still refreshes.
			currentTheme = (currentTheme == 4113 ? 4112
					: 4113);
			saveThemeMode();
			setTheme(currentTheme == 4113 ? R.style.NormalTheme
					: R.style.NightTheme);
			mainView.setThemeMode(currentTheme == 4113 ? ThemeMode2.DAY
					: ThemeMode2.NIGHT);
			try {
				webView
						.loadUrl(currentTheme == 4112 ? "javascript:uiCtrl.switchBackgroundColor(true)"
								: "javascript:uiCtrl.switchBackgroundColor(false)");
			} catch (Exception e) {
			}

			postRefreshCollect();

			AppLogger
					.logAction("behavior",
							"click", "change-theme");

		} else if ( id == R.id.action_share ) {
			AppLogger.logAction("share", "练习-点击分享", null);
			// Sharing needs a known question; the title's slogan depends on the stage and the link
			// is the base URL plus /tiku/show/ and the id.
			if ( questionId != null ) {
				try {
					SocialShare socialShare = new SocialShare(this);
					String title = "哎哟, 这题目太经典了"
							+ (LibSettings.stageHandler.isZhongkao() ? " , 征服它中考多10分啊, 么么哒"
									: LibSettings.stageHandler.isGaokao() ? " , 征服它高考多10分啊, 么么哒"
											: " , 我要让它唱征服");
					String content = LibSettings.stageHandler.getBaseUrl() + "/tiku/show/"
							+ questionId;
					socialShare.setContent("分享", title, content);
					socialShare.setShareType(ShareContentType.WEB);
					socialShare.showShareGrid();
				} catch (Exception e) {
					showErrorToast("分享出错了,我也不知道为什么,但是呼叫了了示例团队来解决这个问题");
					AppLogger.logException(
							"[BaseExerciseActivity] onOptionsItemSelected", e);
				}
			}
		} else if ( id == R.id.action_collect ) {
			// toggleFavorite toggles the favorite state of questionId.
			toggleFavorite();
		} else if ( id == R.id.action_tiwen ) {
			askQuestion(questionId, getKemu());
		}else if ( id == R.id.action_offline){
			// Removing from the wrong list needs a connection; on success the list is reloaded and
			// onQuestionRemoved moves to a neighbour.
			if ( !NetworkUtil.isConnected(this) ) {
				showErrorToast("网络不存在,请检查网络");
				return;
			}

			boolean delete = CollectionProxy.removeWrongItem(questionId, getSubject());

			if ( delete ) {
				showInfoToast("删除成功");
				questionIds = CollectionProxy.getAvailableWrongQids(getSubject());
				
				onQuestionRemoved();
			}
		}

	}

	/**
	 * Recomputes the count from the reloaded questionIds and lands on a neighbouring question. If
	 * the removed one was last, the index now equals the length and onSwipeRight steps back;
	 * otherwise the index is lowered and onSwipeLeft raises it again, so the same slot shows the
	 * question that slid in. Example: 5 items, index 2 removed, length 4, index 2 becomes 1 then
	 * 2; index 4 removed, onSwipeRight goes to 3.
	 */
	private void onQuestionRemoved() {
		questionCount = questionIds.length();
		// An empty list hands control to onBackPressed, which asks the page to go back.
		if(questionCount == 0){
			onBackPressed();
		}
		// The flag is persisted in default preferences, so later swipes keep reloading pages.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		hasDeletedQid = prefs.getBoolean("has_deleted_qid", false);
		if(!hasDeletedQid){
			prefs.edit().putBoolean("has_deleted_qid", true).commit();
			hasDeletedQid = true;
		}
		
		if(questionIndex >= questionIds.length()){
			onSwipeRight();
		}else{
			questionIndex -= 1;
			onSwipeLeft();
		}
		
	}

	/**
	 * 展示当前的
	 * 
	 * @param index
	 * @param isRefresh
	 * @param isReuse
	 */
	private void showPage(int index, boolean isRefresh, boolean isReuse) {
		// Creates a WebView for index on first visit, switches the flipper to it with a
		// direction-based slide, then loads or advances the page. isRefresh forces a full load
		// with the page config; isReuse skips switching the displayed child, so the current view
		// is used.
		if ( pageIndexMap.get(index, -1) == -1 ) {
			// 没有这个网页, 创建一个WebView
			final DraleraWebView webView = new DraleraWebView(this);
			webView.setBackgroundColor(Color.TRANSPARENT);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			// The child is inserted at the map's current size before appending, so the stored
			// value equals the child's position.
			viewFlipper.addView(webView, pageIndexMap.size());
			pageIndexMap.append(index, pageIndexMap.size());

			Logger2.debug(" ViewFlipper has add " + viewFlipper.getChildCount()
					+ " views");
		}
		Logger2.debug("web page index is " + index);

		// The flipper's tag holds the last shown index; moving to a higher index slides right to
		// left, while the first display and moving back use the other direction.
		Integer lastPageIndex = (Integer) viewFlipper.getTag();
		final boolean rightToLeft = lastPageIndex != null
				&& lastPageIndex < index;
		setFlipAnimation(rightToLeft, viewFlipper);
		viewFlipper.setTag(index);
		if ( !isReuse ) {
			viewFlipper.setDisplayedChild(pageIndexMap.get(index));
			post(new RefreshViewTask(this));
		}

		// The webView field always follows the displayed child; the theme, back and result
		// handlers call into it.
		webView = (DraleraWebView) viewFlipper.getCurrentView();
		webView.setOnGestureDetectorLisenter(this);

		// A view's tag holds its index as a string once loaded; an untagged view or a refresh gets
		// a full load with the pageConfig query, while a loaded view in daily or note mode is told
		// by script to move to the next question.
		final String currentTag = (String) webView.getTag();
		if ( currentTag == null || isRefresh ) {
			// 加载页面
			Logger2.debug(" load web page ");
			webView.setTag(String.valueOf(index));
			webView.addJavascriptInterface(this, "android");
			final List<NameValuePair> query = new LinkedList<NameValuePair>();
			query.add(new BasicNameValuePair("pageConfig", getPageConfig()));
			webView.loadPageWithQuery(getDefaultPagePath(), query);
		} else {
			Logger2.debug("currentWebView 's currentTag is " + currentTag);
			if ( !hasQuestionList() ) {
				webView.loadUrl("javascript:actionListener.nextClick()");
			}
		}
		// The page background is synced with the theme on every display.
		webView.loadUrl(currentTheme == 4112 ? "javascript:uiCtrl.switchBackgroundColor(true)"
				: "javascript:uiCtrl.switchBackgroundColor(false)");
	}

	private String getDefaultPagePath() {
		return isNightMode() ? "app/test_night.html" : "app/test_light.html";
	}

	public abstract String getPagePath();

	public abstract String getPageTitle();

	/**
	 * 处理纠错的回调
	 * 
	 * @param bundle
	 */
	protected void submitError(Bundle bundle) {
		// Called through SubmitErrorCallback with the report dialog's fields; it adds kemu and a
		// PUT method override and posts every bundle entry as a form field, reading each with
		// getString.
		bundle.putString("kemu", getKemu());
		// List modes take the id at questionIndex when a list exists; exercise mode has no list,
		// so it and the other modes use questionId.
		final String qid = hasQuestionList() ? (this.questionIds != null ? this.questionIds
				.optString(this.questionIndex) : this.questionId) : questionId;

		final String url = "/math/questions/" + qid + "/error";
		bundle.putString("_method", "PUT");

		// Three is only the starting capacity; the list grows to fit every key.
		final List<NameValuePair> nvps = new ArrayList<NameValuePair>(3);
		for (String key : bundle.keySet()) {
			nvps.add(new BasicNameValuePair(key, bundle.getString(key)));
		}

		ApiClient.postForm(url, nvps, new PicUploadCallback(this,
				"[Pic2Svr](" + url + ")"));
		showInfoToast("您的反馈会让我们做的更好，谢谢你");
		AppLogger.logAction("behavior", "submit", "report-item-error");
	}

	private boolean isAutoMode() {
		return this.flagType == 0;
	}

	private boolean isSeriesMode() {
		return this.flagType == 2;
	}

	private boolean isWrongMode(){
		return this.flagType == 6;
	}
	private boolean isDailyMode() {
		return this.flagType == 3;
	}

	private boolean isFavoriteMode() {
		return this.flagType == 4;
	}

	private boolean isNoteMode() {
		return this.flagType == 5;
	}

	private boolean isExerciseMode() {
		return this.flagType == 1;
	}

	/**
	 * False for daily, note and any flag value not listed here.
	 */
	private boolean hasQuestionList() {
		return isAutoMode() || isSeriesMode() || isFavoriteMode()
				|| isExerciseMode() || isWrongMode();
	}

	private void setFlipAnimation(boolean rightToLeft, ViewFlipper flipper) {
		if ( rightToLeft ) {
			flipper.clearAnimation();
			flipper.setInAnimation(this, R.anim.activity_slide_right_in);
			flipper.setOutAnimation(this, R.anim.activity_slide_left_out);
		} else {
			flipper.clearAnimation();
			flipper.setInAnimation(this, R.anim.activity_slide_left_in);
			flipper.setOutAnimation(this, R.anim.activity_slide_right_out);
		}

	}

	// callable from js
	@JavascriptInterface
	public void showSimilarQuestions(String qid) {
		// Script calls arrive on a background thread, so starting the activity is posted to the UI
		// thread.
		post(new ShowSimilarTask(this, qid));
	}

	@JavascriptInterface
	public void correctAnim() {
	}

	@JavascriptInterface
	public void errorAnim() {
	}

	@SuppressWarnings("unused")
	@JavascriptInterface
	public void showNextBtn() {
		Logger2.printMethod();
	}

	/**
	 * task_type defaults to 1. The title falls back to getPageTitle when the item has none.
	 */
	private void loadArguments(Bundle extras) {
		// pageSubtype belongs to the base class; sync mode and getPageConfig may overwrite it
		// later.
		pageSubtype = extras.getInt("task_type", 1);
		final String moduleName = extras.getString("module_name");
		final String title = extras.getString("title");

		exerciseItem = new ExerciseItem(this.subject, moduleName, pageSubtype,
				title);

		this.title = exerciseItem.getTitle();
		if ( this.title == null ) {
			this.title = getPageTitle();
		}

	}

	@Override
	@JavascriptInterface
	public String getPageConfig() {
		// Sets the base class's page fields for the mode and lets super build the config;
		// currentIndex is one-based, so questionIndex 0 of 12 is reported as 1 of 12. Series,
		// wrong and favorite share pageType 3 and differ only by subtype 1, 3 and 2; daily reads
		// its description from extras.
		if ( isAutoMode() ) {
			pageType = 2;
			currentIndex = this.questionIndex + 1;
			totalCount = this.questionCount;
		} else if ( isNoteMode() ) {
			pageType = 4;
		} else if ( isSeriesMode() ) {
			pageType = 3;
			currentIndex = this.questionIndex + 1;
			totalCount = this.questionCount;
			pageSubtype = 1;
		} else if ( isWrongMode() ) {
			pageType = 3;
			currentIndex = this.questionIndex + 1;
			totalCount = this.questionCount;
			pageSubtype = 3;
		}else if ( isFavoriteMode() ) {
			pageType = 3;
			currentIndex = this.questionIndex + 1;
			totalCount = this.questionCount;
			pageSubtype = 2;
		} else if ( isDailyMode() ) {
			pageType = 1;
			pageSubtype = 0;
			pageTitle = "每日一题";
			pageDescription = extras.getString("description");
		} else if ( isExerciseMode() ) {
			pageType = 1;
			pageTitle = title;
		}
		return super.getPageConfig();
	}

	@JavascriptInterface
	public String getNextQuestionId() {
		// Builds the JSON the page uses to load its question, with current and total as a
		// one-based position and the count. Auto mode takes questionId from the list and exercise
		// mode from exerciseItem, while the other modes send the id set by onCreate or a swipe. A
		// null eid leaves the key out, as org.json removes mappings for null. On an exception the
		// partly filled object is still returned.
		final JSONObject obj = new JSONObject();
		try {
			if ( isAutoMode() ) {
				obj.put("type", 2);
				obj.put("parent", parentQid);
				obj.put("current", questionIndex + 1);
				obj.put("total", questionCount);
				questionId = questionIds.optString(questionIndex);
				obj.put("qid", questionId);
				obj.put("eid", null);
				obj.put("isLast", false);
			} else if ( isSeriesMode() || isFavoriteMode()|| isWrongMode() ) {
				obj.put("type", 3);
				obj.put("qid", questionId);
				obj.put("eid", null);
				obj.put("current", questionIndex + 1);
				obj.put("total", questionCount);
				obj.put("isLast", false);
			} else if ( isDailyMode() ) {
				obj.put("type", 1);
				obj.put("qid", questionId);
				obj.put("eid", null);
				obj.put("isLast", false);
			} else if ( isNoteMode() ) {
				obj.put("type", 4);
				obj.put("qid", questionId);
				obj.put("eid", null);
				obj.put("isLast", false);
			} else if ( isExerciseMode() ) {
				questionId = exerciseItem.getQuestionId();
				obj.put("type", 1);
				obj.put("qid", questionId);
				obj.put("eid", exerciseItem.getExerciseId());
				obj.put("isLast", exerciseItem.isLast());
			}
			// Posted so the collect flag matches the id just handed to the page.
			postRefreshCollect();
		} catch (final Exception e) {
			AppLogger.logException("[JSInterface]", e);
		}

		Logger2.debug("nextQuestionId is " + questionId);

		return obj.toString();
	}

	@Override
	protected void onStop() {
		final long end = System.nanoTime();
		// Whole seconds, truncated: 95.7 s is logged as 95; the count starts in onCreate, so a
		// second stop reports the total since creation.
		final long time = (end - startTime) / 1000000000;
		if ( exerciseItem != null ) {
			AppLogger.logEventToAll("exe-item", "stats", null,
					exerciseItem.getItemCount());
		}
		AppLogger.logEventToAll("exe-time", "stats", null, (int) time);
		super.onStop();
	}

	protected void toggleFavorite() {
		// Favorites need the question data cached by saveQuestionDetail; without it nothing
		// happens.
		if ( QuestionCache.getItem(questionId) == null ) {
			Logger2.debug("Cannot find the question data in item cache");
			return;
		}
		try {
			boolean collectionItemExisting = CollectionProxy
					.isCollectionItemExisting(questionId, getSubject());
			String message;
			if ( collectionItemExisting ) {
				CollectionProxy.removeFavorite(questionId, getSubject());
				message = "您移除了一个收藏";

				// In favorite mode the removed question leaves the list, so the list is reloaded
				// and the view moves as after a wrong-list removal.
				if ( isFavoriteMode() ) {
					questionIds = CollectionProxy.getAllAvailableQids(getSubject());
					onQuestionRemoved();
				}
				AppLogger.logAction("behavior",
						"remove", "favorite");
			} else {
				CollectionProxy.addFavorite(questionId, getSubject());
				message = "您添加了一个收藏";
				AppLogger.logAction("behavior",
						"add", "favorite");
			}

			showInfoToast(message);
			postRefreshCollect();

		} catch (final Exception e) {
			AppLogger.logException(
					"[BaseExerciseActivity] operateFavorite error", e);
			e.printStackTrace();
		}
	}

	/**
	 * 按redio这个返回按钮的回调
	 */
	@Override
	public void onBackPressed() {
		Logger2.debug("currentPage is " + questionIndex);
		try {
			// The page decides how to go back, and goBack is exposed to it; if the script call
			// throws, the activity goes back directly.
			webView.loadUrl("javascript:uiCtrl.onBack()");
		} catch (final Exception e) {
			AppLogger.logException("[Back]", e);
			goBack();
		}
	}

	// callable from js
	@SuppressWarnings("unused")
	@Override
	@JavascriptInterface
	public void goBack() {
		// Auto mode is opened for a result by ShowSimilarTask with request code 0, so RESULT_OK
		// makes the opener reapply its theme.
		if ( flagType == 0 ) {
			setResult(Activity.RESULT_OK);
		}
		finish();
	}

	// callable from js
	@Override
	@JavascriptInterface
	public boolean isNightMode() {
		return currentTheme == 4112;
	}

	@Override
	public boolean supportsThemeSwitch() {
		return true;
	}

	@Override
	public boolean shouldSkipPageStats() {
		return false;
	}

	// callable from js
	@SuppressWarnings("unused")
	@JavascriptInterface
	public void saveQuestionDetail(String qid, String jsonString) {
		try {
			// Errors are ignored; without a cached item toggleFavorite does nothing.
			QuestionCache.saveItem(qid, jsonString);
		} catch (final Exception e) {
		}
	}

	@JavascriptInterface
	public void askQuestion(String qid, String kemutag) {
		final Intent oIntent = new Intent(this, AskQuestionActivity.class);
		final Bundle bundle = new Bundle();
		bundle.putString("questionId", qid);
		bundle.putString("kemutag", kemutag);
		oIntent.putExtras(bundle);
		startActivity(oIntent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open sketch and consumes the key; otherwise the default handling
		// reaches onBackPressed.
		if ( (event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_BACK) ) {
			Logger2.debug("keyCode == KeyEvent.KEYCODE_BACK");
			if ( mainView != null && mainView.isSketchShowing() ) {
				mainView.hideSketchMode();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSwipeRight() {
		// Swiping right moves back one question; auto mode stops at 0 and list modes also update
		// questionId, reloading when a removal happened. Other modes ignore it.
		if ( isAutoMode() ) {
			if ( questionIndex == 0 ) {
				return;
			}
			questionIndex -= 1;
			showPage(this.questionIndex, false, false);
		} else if ( isFavoriteMode() || isSeriesMode()|| isWrongMode()) {
			if ( questionIndex == 0 ) {
				Logger2.debug("the  questionIndex is " + questionIndex);
			} else {
				questionIndex -= 1;
				Logger2.debug("the new questionIndex is " + questionIndex);
				questionId = questionIds.optString(questionIndex);
				showPage(questionIndex, hasDeletedQid, false);
			}
		}
	}

	private void postRefreshCollect() {
		post(new RefreshCollectTask(this));
	}

	@Override
	public void onSwipeLeft() {
		Logger2.printCaller();

		// In exercise mode the first left swipe only shows the next tip, unless it was shown
		// before or finishQuestion marked it.
		if ( !nextTipShown && isExerciseMode() ) {
			nextTipShown = true;
			showNextTip();
		} else {

			Logger2.printCaller();
			if ( isAutoMode() ) {
				// Auto mode stops at the last question of the list.
				if ( this.questionIndex == questionCount - 1 ) {
					return;
				}
				questionIndex += 1;
				showPage(this.questionIndex, false, false);
			} else if ( isSeriesMode() || isFavoriteMode() || isWrongMode()) {
				if ( this.questionIndex == this.questionIds.length() - 1 ) {
					Logger2.debug("the  questionIndex is " + questionIndex);
				} else {
					questionIndex += 1;
					questionId = questionIds.optString(questionIndex);
					Logger2.debug("the new questionIndex is " + questionIndex);
					showPage(this.questionIndex, hasDeletedQid, false);
				}
			} else if ( isExerciseMode() ) {

				int total = 0;

				try {
					// Today's total is read before moving on; if the lookup fails it stays 0 and
					// nothing below opens.
					total = ItemHistoryProxy.getTodayData(0).getInt("total");
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The item advances first so questionId names the new question before its page
				// loads.
				exerciseItem.moveToNext();
				questionId = exerciseItem.getQuestionId();

				questionIndex += 1;
				showPage(questionIndex, false, false);

				// Opens a lottery and the workout plan each time the total reaches a new nonzero
				// multiple of 5 outside sync mode: total 10 with lastWorkoutTotal 5 opens and
				// records 10, a later swipe still at 10 does not. The plan screen gets this
				// activity's intent with every launch extra plus workoutplan.
				if ( total != 0 && total % 5 == 0 && total > lastWorkoutTotal ) {
					if ( !syncMode ) {
						lastWorkoutTotal = total;
						LotteryManager.showLottery(this);
						final Intent intent = getIntent();
						intent.setClass(this, WorkOutPlanActivity.class);
						intent.putExtra("workoutplan", true);
						startActivity(intent);
						overridePendingTransition(R.anim.activity_slide_right_in, R.anim.activity_slide_left_out);
					}
				}
			}

		}
	}

	private void showSwipTip() {
		final Bundle bundle = new Bundle();
		bundle.putInt("resource", R.drawable.tips_swipe);
		bundle.putString("tag", "hasShowSwipTip");
		TipDialogFragment.newInstance(bundle)
				.show(getSupportFragmentManager(), "hasShowSwipTip");
	}

	private void showNextTip() {
		final Bundle bundle = new Bundle();
		bundle.putInt("resource", R.drawable.tips_shownext);
		bundle.putString("tag", "hasSwipNextTip");
		TipDialogFragment.newInstance(bundle)
				.show(getSupportFragmentManager(), "hasSwipNextTip");
	}

	@JavascriptInterface
	public String finishQuestion(String qid) {
		// Marks the next tip as shown, so after an answer the first left swipe moves on at once;
		// the result is always null.
		nextTipShown = true;
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the similar-questions screen from ShowSimilarTask; on RESULT_OK the
		// theme there may have changed, so the theme, layout mode and page background are
		// reapplied here.
		if ( requestCode == 0 ) {
			if ( resultCode == RESULT_OK ) {
				applyTheme();
				mainView
						.setThemeMode(currentTheme == 4113 ? ThemeMode2.DAY
								: ThemeMode2.NIGHT);
				webView.loadUrl("javascript:uiCtrl.switchBackgroundColor("
						+ (currentTheme == 4112) + ")");
				postRefreshCollect();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Copies the launch extras into the saved state and overwrites qIndex only when it was
		// supplied, so a restore reopens at the current question.
		if ( extras != null ) {
			if ( outState == null ) {
				outState = extras;
			} else {
				outState.putAll(extras);
			}

			if ( outState.getString("qIndex") != null ) {
				outState.putString("qIndex", String.valueOf(questionIndex));
			}
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Puts the saved entries, including the updated qIndex, back into the launch intent's
		// extras.
		getIntent().putExtras(savedInstanceState);
		super.onRestoreInstanceState(savedInstanceState);
	}


}
