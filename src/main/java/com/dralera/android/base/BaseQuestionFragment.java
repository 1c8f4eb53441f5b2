/*
 * Base fragment that shows a question list page in a pull-to-refresh WebView and registers itself
 * as the page's "android" JavaScript object. The inflated view is created once and reused across
 * view recreations. Subclasses use the list getters to read practice history from ItemHistoryProxy
 * into the shared questionList field. When a list comes back empty, the refresh spinner is stopped
 * and a message is posted on the handler, throttled by nullMessageShown. openDetail lets the page
 * open a question's detail screen.
 */
package com.dralera.android.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.dralera.android.activity.QuestionDetail;
import com.dralera.android.GeneralUtils;
import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.ItemHistoryProxy;
import com.dralera.android.util.DebugLog;
import com.dralera.android.pull2refresh.PullToRefreshWebView;
import com.dralera.android.web.DraleraWebView;
import com.dralera.lib.R;

import org.json.JSONArray;

public abstract class BaseQuestionFragment extends BaseFragment {

	private View contentView;

	protected abstract String getTitlePart();

	protected abstract String loadHtml();

	protected DraleraWebView webView;

	PullToRefreshWebView pullRefreshView;

	protected Handler handler = new Handler();

	boolean initialized = false;

	boolean nullMessageShown = false;

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		// The content view is inflated only once. Later calls detach it from its old parent,
		// because Android throws if a view that already has a parent is added to a new one.
		if (contentView == null) {
			contentView = paramLayoutInflater.inflate(
					R.layout.pull_to_refresh_webview, null);
			pullRefreshView = (PullToRefreshWebView) contentView
					.findViewById(R.id.pull_refresh_webview);
			pullRefreshView.setLongClickable(true);
			webView = (DraleraWebView) pullRefreshView.getRefreshableView();
			// Exposes this fragment to page JavaScript as "android"; only methods annotated
			// @JavascriptInterface, such as openDetail, are reachable from scripts.
			webView.addJavascriptInterface(this, "android");
			loadUrlAddress(webView);

			pullRefreshView.setOnRefreshListener(new RefreshListener(this));

			return contentView;
		} else {
			ViewGroup parent = (ViewGroup) contentView.getParent();
			if (parent != null) {
				parent.removeView(contentView);
			}
			return contentView;
		}
	}

	private void loadUrlAddress(DraleraWebView webView) {
		if (webView != null) {
			// Always loads the bundled app/favorite.html asset. The same call is reused to reload
			// the page from onActivityResult.
			webView.loadPage(GeneralUtils.getAssetUrl(getActivity(), "app/favorite.html"));
		}

	}

	protected JSONArray getNormalQuestionList(String params, int lastquestion,
			int pagesize) {
		// A page size of 50 or more skips the query and yields an empty array, so it always takes
		// the empty-list branch below. getIncorrectQuestionList differs only by passing true as
		// the last argument.
		if (pagesize < 50) {
			questionList = ItemHistoryProxy.getRecentHistory(params, lastquestion, 0, false);
		} else {
			questionList = new JSONArray();
		}
		String logMessage = "getNormalQuestionList :" + questionList.toString();
		DebugLog.debug();
		// An empty result stops the refresh animation and passes both message texts on;
		// NullMessageRunnable decides which one is shown.
		if (questionList.length() == 0) {
			DebugLog.error();
			pullRefreshView.onRefreshComplete();
			showNullMessage("木有更多的练习了,赶紧去刷题充实自己吧", "你还木有做过练习,赶紧去刷题充实自己吧");
		}
		return questionList;
	}

	private JSONArray questionList;

	protected JSONArray getIncorrectQuestionList(String params,
			int lastquestion, int pagesize) {
		if (pagesize < 50) {
			questionList = ItemHistoryProxy.getRecentHistory(params, lastquestion, 0, true);
		} else {
			questionList = new JSONArray();
		}
		String logMessage = "getIncorrectQuestionList :" + questionList.toString();
		if (questionList.length() == 0) {
			DebugLog.error();
			pullRefreshView.onRefreshComplete();
			showNullMessage("木有更多的练习了,赶紧去刷题充实自己吧", "你还木有做过练习,赶紧去刷题充实自己吧");
		}
		return questionList;
	}

	protected void showNullMessage(final String fornextpull,
			final String firstpull) {

		// The flag is set before posting, so further empty results do not post another message
		// until ResetNullFlagRunnable runs 5000 ms later.
		if (!nullMessageShown) {
			nullMessageShown = true;
			handler.post(new NullMessageRunnable(this, fornextpull, firstpull));
			handler.postDelayed(new ResetNullFlagRunnable(this), 5000);
		}
	}

	@JavascriptInterface
	public void openDetail(String qid, String pos) {
		try {
			String logMessage = "qid is " + qid + ", pos: " + pos;
			DebugLog.error();
			Intent intent = new Intent(getActivity(), QuestionDetail.class);
			Bundle bundle = new Bundle();
			bundle.putString("qid", qid);
			// The detail screen receives the question id and a flag-type of 2.
			bundle.putInt("flag-type", 2);
			intent.putExtras(bundle);
			startActivity(intent);
		} catch (Exception e) {
			AppLogger.logException("openDetail", e);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The page is reloaded only when both the request and result codes are 200 and the
		// returned HasCollect extra is false.
		if (requestCode == 200 && resultCode == 200) {
			boolean flag = data.getExtras().getBoolean("HasCollect");
			if (!flag) {
				loadUrlAddress(webView);
			}
		}
	}

}
