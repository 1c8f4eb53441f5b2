/*
 * Shows a batch of practice questions as swipeable pages and wires the toolbar actions that act on
 * the page currently shown. onCreate reads the launch extras into the subject, module, task type
 * and subtype fields, then loadQuestions asks ItemProxy for question ids with a count of 5. With
 * ids, setupPages builds one ExerciseFragment per id; without them a LoadingFragment fills the
 * content area, and changeOnPagerFragVisible(false) repeats the load later. Every action finds its
 * question as fragments.get(viewPager.getCurrentItem()), and pages are driven by Messages sent to
 * each fragment's handler.
 */
package com.dralera.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dralera.android.LibSettings;
import com.dralera.android.KemuParser;
import com.dralera.android.base.ThemedActivity;
import com.dralera.android.cache.QuestionCache;
import com.dralera.android.calendar.SignInDao;
import com.dralera.android.offlinetask.OfflineItemStore;
import com.dralera.android.entity.SignInStats;
import com.dralera.android.fragment.ExerciseFragment;
import com.dralera.android.fragment.ExerciseWebMessageHandler;
import com.dralera.android.fragment.LoadingFragment;
import com.dralera.android.fragment.dialog.BlurTipFragment;
import com.dralera.android.log.AppLogger;
import com.dralera.android.offline.ItemProxy;
import com.dralera.android.proxy.CollectionProxy;
import com.dralera.android.proxy.LotteryManager;
import com.dralera.android.social.ShareContentType;
import com.dralera.android.social.SocialShare;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.ToastUtil;
import com.dralera.android.view.ExerciseLayout2;
import com.dralera.android.view.ThemeMode2;
import com.dralera.android.web.NetworkUtil;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Listens to its own pager and to clicks on the layout; these are registered in setupPages and
 * onCreate.
 */
public class ExerciseActivity extends ThemedActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Preference key in the "DialogScreenFragment" theme prefs that records whether the swipe hint
	 * was shown; it is also passed to the hint dialog as its tag type.
	 */
	private static final String HAS_SHOW_SWIP_TIP = "hasShowSwipTip";
	protected static final String TITLE_TIP_DIALOG = "\u5411\u5de6\u6ed1\u52a8\u5373\u53ef\u8fdb\u5165\u4e0b\u4e00\u9898";
	/**
	 * Index i holds the page for questionIds.get(i); the adapter, back handling and toolbar
	 * actions all read pages through this list.
	 */
	final ArrayList<ExerciseFragment> fragments = new ArrayList<>(5);
	private final LinkedList<String> questionIds = new LinkedList<String>();
	ExercisePagerAdapter pagerAdapter;
	ExerciseLayout2 exerciseView;
	/**
	 * Loaded from prefs in onCreate and set true in setupPages when the hint is scheduled, so it
	 * is scheduled at most once per activity.
	 */
	private boolean hasShownSwipeTip = false;
	/**
	 * Value 1 means exercise mode (see isExerciseMode), in which the swipe hint is skipped; the
	 * "flag-type" extra overrides it.
	 */
	private int flagType = 1;

	ViewPager viewPager;
	private String moduleName;
	private int taskType;

	private GestureDetector gestureDetector;
	/**
	 * A third of the screen width in pixels, e.g. a 1080-pixel display gives 360 by integer
	 * division.
	 */
	int swipeThreshold;

	/**
	 * Refreshed in onResume: true only when today's sign-in record exists with a name and the user
	 * session is authenticated.
	 */
	private boolean canDownloadOffline;

	private boolean isSignedIn;

	private SignInStats userStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		exerciseView = new ExerciseLayout2(this);
		// 4113 selects the day look and any other value the night look, matching the toggle in
		// onClick.
		exerciseView.setThemeMode(currentTheme == 4113 ? ThemeMode2.DAY : ThemeMode2.NIGHT);
		setContentView(exerciseView);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		exerciseView.setOnClickListener(this);

		// Must be read before loadQuestions, because setupPages decides from it whether to
		// schedule the hint.
		hasShownSwipeTip = getThemePrefs("DialogScreenFragment").getBoolean(HAS_SHOW_SWIP_TIP, false);
		flagType = extras.getInt("flag-type", flagType);
		viewPager = exerciseView.getViewPager();
		// Defaults to 27 when the extra is absent; the value goes unchanged to ItemProxy, the
		// loading page and the offline queue.
		taskType = extras.getInt("task_type", 27);
		moduleName = extras.getString("module_name");
		pageTitle = extras.getString("title");
		subject = extras.getInt("pageKemu");
		pageSubtype = extras.getInt("subtype");
		gestureDetector = new GestureDetector(this, new SwipeGestureListener(this));

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		swipeThreshold = dm.widthPixels / 3;

		// The first load uses stored ids without caching; a JSON error is only printed, leaving
		// neither pages nor a loading page.
		try {
			loadQuestions(false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Writes 0 under "Accuracy" in "start_statistics" on each creation; commit() stores it
		// synchronously.
		resetAccuracy();
	}

	private void resetAccuracy() {
		SharedPreferences sp = getSharedPreferences(
				"start_statistics", Context.MODE_PRIVATE);
		sp.edit().putInt("Accuracy", 0).commit();
	}

	/**
	 * Each bundle marks its page as a statistics page with no eid and not last, carrying the
	 * subject, title and subtype read in onCreate.
	 */
	private void setupPages() {
		for (int i = 0; i < questionIds.size(); i++) {
			Bundle bundle = new Bundle();
			bundle.putString("eid", null);
			bundle.putBoolean("isLast", false);
			bundle.putInt("pageKemu", extras.getInt("pageKemu"));
			bundle.putString("title", pageTitle);
			bundle.putInt("subtype", pageSubtype);
			bundle.putString("qid", questionIds.get(i));
			bundle.putBoolean("isStatistics", true);
			// Inserted at index i so page order follows the id order returned by ItemProxy.
			fragments.add(i, ExerciseFragment.newInstance(bundle));
		}
		// The adapter is created once and reused if the pager is set up again.
		if (pagerAdapter == null) {
			pagerAdapter = new ExercisePagerAdapter(this, getSupportFragmentManager());
		}
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOffscreenPageLimit(0);
		postDelayed(new ExerciseOffscreenRunnable(this), 2000);

		viewPager.setOnPageChangeListener(this);
		// show the swipe hint only once
		if (!hasShownSwipeTip && !isExerciseMode()) {
			hasShownSwipeTip = true;
			// Only the in-memory flag is set here; the stored preference is written by
			// showSwipeTip.
			postDelayed(new ExerciseRefreshRunnable(this), 500);
		}
		// Needs at least one page, since fragments.get(0) is read.
		updateCollectFlag(0);
	}

	/**
	 * 切换页面提示
	 */
	final void showSwipeTip() {
		// Shows the hint dialog under tag "blur" and stores the shown flag, so later launches read
		// true in onCreate.
		Bundle bundle = new Bundle();
		bundle.putString("tag-type", HAS_SHOW_SWIP_TIP);
		bundle.putString("tag-desc", TITLE_TIP_DIALOG);
		BlurTipFragment fragment = BlurTipFragment.newInstance(bundle);
		fragment.show(getSupportFragmentManager(), "blur");
		SharedPreferences.Editor edit = getThemePrefs("DialogScreenFragment").edit();
		edit.putBoolean(HAS_SHOW_SWIP_TIP, true);
		edit.commit();
	}

	/**
	 * Returns true when ids were loaded, false when the loading page was shown. With
	 * isCacheQuestions true, ItemProxy.cacheQuestions runs first and existing pages are retargeted
	 * rather than rebuilt.
	 */
	private boolean loadQuestions(boolean isCacheQuestions) throws JSONException {
		if (isCacheQuestions) {
			ItemProxy.cacheQuestions(subject, moduleName, taskType, pageSubtype, 5);
		}
		JSONArray json = ItemProxy.loadQuestions(subject, moduleName, taskType, pageSubtype, 5);
		if (json != null) {
			// Old ids are dropped only after a non-null result, so a null load keeps the current
			// list.
			questionIds.clear();
			Logger2.debug(json.toString());
			for (int i = 0; i < json.length(); i++) {
				String qid = json.getString(i);
				questionIds.add(qid);
			}
			// Retargeting needs at least as many new ids as pages, or questionIds.get(i) throws.
			if (isCacheQuestions && fragments.size() > 0) {
				// hand the new question ids to the existing pages
				for (int i = 0; i < fragments.size(); i++) {
					ExerciseFragment ef = fragments.get(i);
					Message msg = new Message();
					msg.what = ExerciseWebMessageHandler.SWITCH_CONTENT;
					msg.obj = questionIds.get(i);
					Logger2.debug("qid:" + msg.obj);
					// SWITCH_CONTENT hands each page its new question id as msg.obj; afterwards
					// the pager returns to page 0 without animation.
					ef.getHandler().sendMessage(msg);
				}
				this.viewPager.setCurrentItem(0, false);
			} else {
				setupPages();
			}
			return true;
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("pageKemu", subject);
			bundle.putString("topic", moduleName);
			bundle.putInt("taskType", taskType);
			bundle.putInt("subtype", pageSubtype);
			// The loading page gets the same query parameters plus whether night mode is on.
			bundle.putBoolean("nightMode", isNightMode());

			LoadingFragment loadingFragment = LoadingFragment.newInstance(bundle);
			loadingFragment.setLoadingCallback(new ExerciseLoadingCallback(this, loadingFragment));
			// The content container is made visible before the loading fragment replaces what it
			// holds, under tag "loading".
			exerciseView.getContent().setVisibility(View.VISIBLE);
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.content, loadingFragment, "loading")
					.commit();
		}
		return false;
	}

	private void updateCollectFlag(int position) {
		Logger2.debug("position:" + position);
		// The icon shows whether this page's question is in the collection for the current
		// exercise subject index.
		String questionId = fragments.get(position).getQuestionId();
		exerciseView.setCollectFlag(CollectionProxy.isCollectionItemExisting(
				questionId, LibSettings.getExerciseKemu().getIndex()));
	}

	@Override
	public boolean supportsThemeSwitch() {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A new batch is cached only when the user moved past the first page; leaving on page 0
		// keeps the current batch.
		if (viewPager != null && viewPager.getCurrentItem() != 0) {
			ItemProxy.cacheQuestions(subject, moduleName, taskType, pageSubtype, 5);
		}

		ItemProxy.clearCallback();
	}

	@Override
	public void goBack() {
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back first leaves sketch mode; otherwise, with pages, it sends what=4099 to the current
		// page's handler and does not finish. goBack runs only when no page exists.
		if (exerciseView != null && exerciseView.isSketching()) {
			exerciseView.exitSketchMode();
		} else if (viewPager != null && fragments.size() > 0) {
			ExerciseFragment fragment = fragments.get(viewPager.getCurrentItem());
			if (fragment != null) {
				ExerciseWebMessageHandler handler = fragment.getHandler();
				Message msg = new Message();
				msg.what = 4099;
				handler.sendMessage(msg);
			}
		} else {
			this.goBack();
		}
	}

	@Override
	public boolean shouldSkipPageStats() {
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// When the detector consumes an event, its action becomes ACTION_CANCEL before normal
		// dispatch, so child views receive a cancel instead.
		if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 为false时重新加载题目并进入训练计划页面
	 */
	public void goToWorkoutPlan(boolean minus) {
		// False caches and loads a fresh batch into the existing pages, shows the lottery and
		// opens the workout plan with a slide transition; true only logs.
		if (!minus) {
			try {
				loadQuestions(true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			LotteryManager.showLottery(this);
			Intent intent = new Intent(this, WorkOutPlanActivity.class);
			intent.putExtra("workoutplan", true);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_slide_right_in, R.anim.activity_slide_left_out);

		}
		Logger2.debug("minus:" + minus);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		Logger2.debug("state:" + state);
		return;
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		return;
	}

	public void onPageSelected(int position) {
		updateCollectFlag(position);
		return;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (ExerciseFragment fragment : fragments) {
			// Check which request we're responding to
			if (requestCode == 4097) {
				// Make sure the request was successful
				if (resultCode == RESULT_OK) {
					// Only request 4097 with RESULT_OK reaches here; a theme of 4112 from
					// applyTheme is sent to each page as true in SWITCH_BACKGROUND.
					boolean newMode = applyTheme() == 4112;
					for (ExerciseFragment ef : fragments) {
						ExerciseWebMessageHandler handler = ef.getHandler();
						Message msg = new Message();
						msg.what = ExerciseWebMessageHandler.SWITCH_BACKGROUND;
						msg.obj = newMode;
						handler.sendMessage(msg);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Logger2.debug("onClick: v.getId()= " + id);
		if (id == R.id.action_home) {
			finish();
		} else if (id == R.id.action_yansuan) {// 演算板
			AppLogger.logAction("behavior", "click", "sketch-pad");
			exerciseView.showSketch(this);
		} else if (id == R.id.action_pickerror) {// 报错
			if (this.viewPager != null && this.fragments.size() > 0) {
				String questionId = fragments.get(viewPager.getCurrentItem()).getQuestionId();
				exerciseView.showErrorDialog(this, questionId, LibSettings.getExerciseKemu().getCode());
			} else {
				showErrorToast("题目加载失败");
			}
		} else if (id == R.id.action_thememode) {// 夜间/白昼模式
			// Flips between 4113 and 4112 and stores the choice; a result of 4112 from applyTheme
			// is then treated as night for the pages and the layout.
			currentTheme = currentTheme == 4113 ? 4112 : 4113;
			saveThemeMode();
			boolean newMode = applyTheme() == 4112;
			for (ExerciseFragment ef : fragments) {
				ExerciseWebMessageHandler handler = ef.getHandler();
				Message msg = new Message();
				msg.what = ExerciseWebMessageHandler.SWITCH_BACKGROUND;
				msg.obj = String.valueOf(newMode);
				handler.sendMessage(msg);
			}
			exerciseView.setThemeMode(newMode ? ThemeMode2.NIGHT : ThemeMode2.DAY);
			AppLogger.logAction("behavior", "click", "change-theme");
		} else if (id == R.id.action_share) {// 分享
			try {
				// This and the other question actions need a loaded page; with none they show an
				// error toast.
				if (this.viewPager != null && this.fragments.size() > 0) {
					String questionId = fragments.get(viewPager.getCurrentItem()).getQuestionId();
					SocialShare share = new SocialShare(this);
					share.setPageName("练习题分享");
					// The text suffix depends on whether the stage handler reports zhongkao,
					// gaokao or neither, and the link is the site URL plus "/tiku/show/" and the
					// question id.
					share.setContent("分享",
							"哎哟, 这题目太经典了"
									+ (LibSettings.stageHandler.isZhongkao() ?
											// 中考
											" , 征服它中考多10分啊, 么么哒" : LibSettings.stageHandler.isGaokao() ? " , 征服它高考多10分啊, 么么哒"
													: " , 我要让它唱征服"),
							LibSettings.stageHandler.getSiteUrl() + "/tiku/show/" + questionId);
					share.setShareType(ShareContentType.WEB);
					share.showShareGrid();
					AppLogger.logAction("share", "练习-点击分享", null);
				} else {
					showErrorToast("题目加载失败");
				}
			} catch (Exception e) {
				showErrorToast("分享出错了,我也不知道为什么,但是呼叫了了北辰学堂来解决这个问题");
				AppLogger.logException("[BaseExerciseActivity] onOptionsItemSelected", e);
			}
		} else if (id == R.id.action_collect) {// 收藏
			toggleFavorite();
		} else if (id == R.id.action_tiwen) {// 问答
			askQuestion();
		} else if (id == R.id.action_offline) {// 离线下载
			downloadOffline();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sign-in state is re-read on every resume, so returning from the sign-in screen updates
		// the offline button.
		isSignedIn = SignInDao.isSignedToday();
		userStatus = SignInDao.getTodaySignIn();
		canDownloadOffline = userStatus != null && userStatus.name != null
				&& UserSession.isAuthenticated();
		exerciseView.setOfflineAlpha(isSignedIn && canDownloadOffline);
	}

	private void downloadOffline() {
		AppLogger.logAction("behavior", "click", "离线下载");
		// Redirects to the sign-in page when either condition fails.
		if (!isSignedIn || !canDownloadOffline) {
			AppLogger.logAction("behavior", "offline", "未签到点击离线下载（未满足下载条件）");
			startActivity(new Intent(this, SignInPrivilegeActivity.class));
		} else {
			int activeCount = OfflineItemStore.countActiveItems();
			// 检查下载次数
			if (userStatus.total_times <= activeCount) {
				AppLogger.logAction("behavior", "offline", "用户一天用满10次下载机会，再点击下载");
				ToastUtil.show("今日10次下载机会已用完\n明天继续签到下载吧",
						R.drawable.supertoast_red);
			} else {
				String msg;
				int background = R.drawable.supertoast_blue;
				// 准备下载
				int errorCode = OfflineItemStore.queueOfflineTask(pageSubtype, subject, moduleName, taskType);
				// -2 means already downloaded, -1 in progress, -3 and 0 show a red parameter
				// error; any other code means queued, with the message chosen by Wi-Fi state.
				switch (errorCode) {
					case -2:// 表示已经下载成功
						AppLogger.logAction("behavior", "offline", "同一模块同一天用户已经下载，再次点击下载");
						msg = "此模块已下载好，移步离线题库即可查看哦";
						break;
					case -1:// 正在下载
						AppLogger.logAction("behavior", "offline", "同一模块，用户已下载但未下载完成，再次点击下载按钮");
						msg = "此模块正在下载中，耐心等待哦";
						break;
					case -3:
						msg = "参数错误";
						background = R.drawable.supertoast_red;
						break;
					case 0:
						msg = "参数错误";
						background = R.drawable.supertoast_red;
						break;
					default:
						// 已经进入下载队列
						if (NetworkUtil.isWifi()) {
							// Wifi下载
							AppLogger.logAction("behavior", "offline", "用户满足下载条件(Wifi下载)");
							msg = "此模块题目下载中，查看请移步离线题库";
						} else {
							AppLogger.logAction("behavior", "offline", "用户满足下载条件(流量下载)");
							msg = "花流量下载的题包要认真的刷哟";
						}
						break;
				}
				ToastUtil.show(msg, background);
			}
		}
	}

	/**
	 * 提问
	 */
	public void askQuestion() {
		// Opens the question form with the current question id and the subject name from
		// KemuParser.
		if (this.viewPager != null && this.fragments.size() > 0) {
			String questionId = fragments.get(viewPager.getCurrentItem()).getQuestionId();
			Intent intent = new Intent(this, AskQuestionActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("questionId", questionId);
			bundle.putString("kemutag", KemuParser.getSubjectName(subject));
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			showErrorToast("题目加载失败");
		}
	}

	/**
	 * 添加/移除收藏
	 */
	protected void toggleFavorite() {
		if (this.viewPager == null || this.fragments.size() <= 0) {
			showErrorToast("题目加载失败");
			return;
		}
		String questionId = fragments.get(viewPager.getCurrentItem()).getQuestionId();
		// Without cached data for the question, only a warning is logged and nothing changes.
		if (QuestionCache.getItem(questionId) == null) {
			Logger2.warn("Cannot find the question data in item cache");
			return;
		}
		try {
			int index = this.getExerciseIndex();
			// The current state decides the direction: a present item is removed, an absent one
			// added, under getExerciseIndex().
			boolean isFavorited = CollectionProxy.isCollectionItemExisting(questionId, index);
			String message;
			if (isFavorited) {
				CollectionProxy.removeFavorite(questionId, index);
				AppLogger.logAction("behavior", "remove", "favorite");
				message = "您移除了一个收藏";
			} else {
				CollectionProxy.addFavorite(questionId, index);
				AppLogger.logAction("behavior", "add", "favorite");
				message = "您添加了一个收藏";
			}
			showInfoToast(message);
			// CollectFlagRunnable receives the state before the toggle: true after a removal,
			// false after an addition.
			post(new CollectFlagRunnable(this, isFavorited));
		} catch (Exception e) {
			// An exception from the collection calls skips both the toast and the icon update.
			AppLogger.logException("[BaseExerciseActivity] operateFavorite error", e);
			e.printStackTrace();
		}
	}

	private boolean isExerciseMode() {
		return flagType == 1;
	}

	/** Favorites of this screen are kept under the current exercise subject. */
	int getExerciseIndex() {
		return LibSettings.getExerciseKemu().getIndex();
	}

	/**
	 * Told by the loading page: once it is hidden (false), the fetched batch fills the pager.
	 */
	void changeOnPagerFragVisible(boolean loadingShown) {
		// Only false triggers a load, from stored ids without caching first; true is ignored.
		if (!loadingShown) {
			try {
				loadQuestions(false);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
