/*
 * Shows a pull-to-refresh web page that lists question history, wrong answers or collected items,
 * chosen by the "mode" argument, and serves its data through a JavaScript bridge named "android".
 * onCreate reads mode, kemu and title from the arguments and builds the hint texts. onViewCreated
 * binds the views, registers the bridge and loads the page. The page calls getFavorite for each
 * page of items and openDetail to open one question. Each fetch posts a task that shows either the
 * empty view or the list, plus a hint at most once. onResume and onActivityResult reload the page
 * when a preference flag or a returned result asks for it.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.KemuParser;
import com.dralera.android.activity.QuestionDetail;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.log.AppLogger;
import com.dralera.android.pull2refresh.PullToRefreshWebView;
import com.dralera.android.proxy.CollectionProxy;
import com.dralera.android.proxy.ItemHistoryProxy;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.EmptyView;
import com.dralera.android.web.DraleraWebView;
import com.telvivia.tifenapp.R;

import org.json.JSONArray;

public class HistoryQuestionFragment extends BaseFragment {
	@InjectView(R.id.empty) EmptyView mEmptyView;
	@InjectView(R.id.pull_refresh_webview) PullToRefreshWebView mPullRefreshWebView;
	protected DraleraWebView webView;
	private String title;
	private JSONArray questions;
	private int kemu;
	private String collectedHint;
	private String doneHint;
	private String allDoneHint;
	int mode;

	/**
	 * Checked by all three fetch branches: an empty page shows the empty view only while this is
	 * false.
	 */
	boolean retried = false;
	/**
	 * Guards showHintOnce. Nothing in this class sets it back to false, so the hint is posted at
	 * most once per fragment instance.
	 */
	boolean hintShown = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Without arguments, mode and kemu stay 0 and the hints stay null; mode 0 makes
		// getFavorite fall through to fetchNormalQuestions.
		if (bundle == null) {
			return;
		}
		mode = bundle.getInt("mode");
		kemu = bundle.getInt("kemu");
		title = bundle.getString("title");
		String s = KemuParser.getSubjectLabel(kemu);
		collectedHint = "你还木有收藏过" + s + "练习";
		doneHint = "你还木有做过" + s + "练习,赶紧去刷题充实自己吧";
		allDoneHint = "木有更多的" + s + "练习了,赶紧去刷题充实自己吧";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.pull_to_refresh_webview, container, false);
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mEmptyView.setVisibility(View.GONE);
		mPullRefreshWebView.setLongClickable(true);
		webView = (DraleraWebView) mPullRefreshWebView.getRefreshableView();
		// Registered before loadPage, because a WebView exposes an added interface only to pages
		// loaded after the call.
		webView.addJavascriptInterface(this, "android");
		loadFavoritePage(webView);
		mPullRefreshWebView.setOnRefreshListener(new HistoryRefreshListener(HistoryQuestionFragment.this));
	}

	private void loadFavoritePage(DraleraWebView webView) {
		if (webView != null) {
			webView.loadPage("app/favorite.html");
		}
	}
	
	/**
	 * Loads one page of recent history for the current kemu. An empty result switches the refresh
	 * view's mode and queues the hint pair once.
	 */
	protected JSONArray fetchNormalQuestions(String query, int page, int count) {
		questions = ItemHistoryProxy.getRecentHistory(query, page, kemu, false);
		Logger2.debug("getNormalQuestionList :"+questions.toString());
        int size = questions.length();
		if (size == 0) {
			Logger2.info("No favorite");
			mPullRefreshWebView.setMode(4);
			showHintOnce(allDoneHint,doneHint);
		}
		// Example: size 0 with retried false shows the empty view; size 0 with retried true, or
		// any size above 0, shows the list.
		if (size == 0 && !retried) {
			showEmptyState();
		} else {
			showListState();
		}
		
		return questions;
	}
	
	/**
	 * UI changes go through postTask because bridge methods are called on a WebView background
	 * thread, not the main thread.
	 */
	private void showEmptyState() {
		postTask(new HistoryEmptyViewUpdater(this));
	}

	private void showListState() {
		postTask(new HistoryShowListRunnable(this));
	}
	
	protected JSONArray fetchIncorrectQuestions(String query, int page,int count) {
		questions = CollectionProxy.getRecentWrongItems(query,page,kemu);
		String respJSONArrayStr = questions != null ? questions.toString() : "null";
		Logger2.debug("getIncorrectQuestionList" , "getIncorrectQuestionList :"+respJSONArrayStr);

		int size = questions.length();
		if (size == 0) {
			Logger2.info("No exercise");
			mPullRefreshWebView.setMode(4);
			showHintOnce(allDoneHint,doneHint);
		}
		if (size == 0 && !retried) {
			showEmptyState();
		} else {
			showListState();
		}
		return questions;
	}

	/**
	 * Called from the page's script. Mode 1 lists wrong items, mode 2 collected items, and any
	 * other mode the history. Each result is returned to the page as JSON text.
	 */
	@JavascriptInterface
	public String getFavorite(String query, int page, int count) {
		if (mode == 1) {
			String items = fetchIncorrectQuestions(query, page, count).toString();
			return items;
		}
		if (mode == 2) {
			// Unlike the other two modes, an empty collection page leaves the refresh view's mode
			// unchanged and uses collectedHint as the second hint.
			JSONArray questions = CollectionProxy.getCollectionPage(query,page,kemu);
			int size = questions.length();
			if (size == 0) {
				showHintOnce(allDoneHint,collectedHint);
			}
			if (size == 0 && !retried) {
				showEmptyState();
			} else {
				showListState();
			}
			return questions.toString();
		}
		return fetchNormalQuestions(query, page, count).toString();
	}

	/**
	 * Both arguments arrive as strings from the page. Any exception is logged here, so the bridge
	 * call never throws back into the script.
	 */
	@JavascriptInterface
	public void openDetail(String qid, String pos) {
		try {
			Logger2.info("qid is " + qid + ", pos: " + pos);
			Intent intent = new Intent(getActivity(), QuestionDetail.class);
			Bundle bundle = new Bundle();
			bundle.putString("qid", qid);
			bundle.putInt("pageKemu", kemu);
			// Example: title "History" with a subject label "Math" gives "History(Math)".
			bundle.putString("title", title + "(" + KemuParser.getSubjectLabel(kemu) + ")");
			bundle.putString("qIndex", pos);
			if (mode == 1) {
				bundle.putInt("flag-type", 6);
				bundle.putBoolean("shouldFetch", false);
			} else if (mode == 2) {
				bundle.putInt("flag-type", 4);
				bundle.putBoolean("shouldFetch", false);
			} else {
				bundle.putInt("flag-type", 2); 
			}
			
			intent.putExtras(bundle);
			startActivity(intent);
		} catch (Exception e) {
			AppLogger.logException("openDetail", e);
		}
	}
	
	protected void showHintOnce(String hint1, String hint2) {
		if (!hintShown) {
			hintShown = true;
			postTask(new HistoryToastRunnable(this, hint1, hint2));
			// The first call posts both hints together and schedules a HistoryResetLoadingRunnable
			// 5000 ms later; every later call does nothing.
			postDelayedTask(new HistoryResetLoadingRunnable(this), 5000L);
		}
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// Only a result with both request and result code 200 is inspected; a false HasCollect
		// reloads the page.
		if (reqCode == 200 && resultCode == 200) {
			if (!data.getExtras().getBoolean("HasCollect")) {
				loadFavoritePage(webView);
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
		boolean b = sp.getBoolean("has_deleted_qid", false);
		if (b) {
			loadFavoritePage(webView);
			// The flag is cleared after the reload so the next resume does not reload again.
			sp.edit().putBoolean("has_deleted_qid", false).commit();
		} 
	}
	
	public static HistoryQuestionFragment newInstance(Bundle bundle) {
		HistoryQuestionFragment fragment = new HistoryQuestionFragment();
		if (bundle != null) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}
}
