/*
 * Shows one exercise question in a DraleraWebView and exposes this fragment to the page's
 * JavaScript as the "android" object. onViewCreated copies the question's arguments into fields.
 * bindWebView then loads a light or night page, passing the item JSON and the page-config JSON as
 * query parameters. The page calls back through the @JavascriptInterface methods to read those
 * values, report answers, cache question details, ask for similar questions or go back. UI work
 * from those callbacks is handed to messageHandler or postTask as runnables, and the handler is
 * paused in onPause and flushed in onResume.
 */
package com.dralera.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.dralera.android.KemuParser;
import com.dralera.android.activity.ExerciseActivity;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.cache.QuestionCache;
import com.dralera.android.fragment.dialog.BlurTipFragment;
import com.dralera.android.log.AppLogger;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.DraleraWebView;
import com.telvivia.tifenapp.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseFragment extends BaseFragment {

	private final ExerciseWebMessageHandler messageHandler = new ExerciseWebMessageHandler(
			this);

	public ExerciseWebMessageHandler getHandler() {
		return messageHandler;
	}

	/**
	 * Message code sent by showSimilarQuestions; taken from the handler's constant so sender and
	 * handler use the same value.
	 */
	public final int similarMessageWhat = ExerciseWebMessageHandler.JUMP_TO_SIMILAR_QUESTION;

	/**
	 * onViewCreated reads getArguments() without a null check, so callers must pass a non-null
	 * bundle.
	 */
	public static ExerciseFragment newInstance(Bundle pageParams) {
		ExerciseFragment fragment = new ExerciseFragment();
		if (pageParams != null) {
			fragment.setArguments(pageParams);
			Logger2.debug("params:" + pageParams.toString());
		} else {
			Logger2.debug("No params !!!!!!!!");
		}
		return fragment;
	}

	public ExerciseFragment() {

	}

	private View rootView;
	String questionId = null;

	public String getQuestionId() {
		return questionId;
	}

	int subject;
	DraleraWebView webView;
	private String examId = null;
	private boolean isLast = false;
	private boolean offline = false;
	private int subtype = 0;
	int current = 0;
	private int total = 1;
	private int type = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept and returned again when the view is recreated; onDestroyView
		// detaches it from its old parent so it can be re-added here.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_exercise, container,
					false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();

		// Defaults when a key is absent: type 1, current 0, total 1, offline false, isStatistics
		// false; pageKemu and subtype fall back to 0 and isLast to false, while qid and eid may be
		// null.
		questionId = bundle.getString("qid");
		type = bundle.getInt("type", 1);
		subject = bundle.getInt("pageKemu");
		current = bundle.getInt("current", 0);
		total = bundle.getInt("total", 1);
		subtype = bundle.getInt("subtype");
		examId = bundle.getString("eid");
		isLast = bundle.getBoolean("isLast");
		offline = bundle.getBoolean("offline", false);
		isStatistics = bundle.getBoolean("isStatistics", false);
		webView = (DraleraWebView) view.findViewById(R.id.content_webview);
		// A fully transparent background lets whatever is behind the WebView show through until
		// the page paints its own.
		webView.setBackgroundColor(0x00000000);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Both preference files are opened before bindWebView loads the page, so showNextBtn,
		// which the page may call any time after loading, finds them set.
		dialogPrefs = getActivity().getSharedPreferences("DialogScreenFragment",
				Context.MODE_PRIVATE);
		statsPrefs = getActivity().getSharedPreferences("start_statistics",
				Context.MODE_PRIVATE);
		bindWebView();

	}

	private void bindWebView() {
		if (webView == null) {
			AppLogger.logError("ExerciseFragment has a null DraleraWebView!");
			// Falls back to looking the view up again in the kept rootView.
			webView = (DraleraWebView) rootView.findViewById(R.id.content_webview);
		}
		// Registered before loading the page, because an added interface only becomes visible to
		// pages loaded afterwards.
		webView.addJavascriptInterface(this, "android");
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("item", getItemJson()));
		params.add(new BasicNameValuePair("pageConfig", getPageConfig()));
		webView.loadPageWithQuery(getPagePath(), params);
	}

	private String getPagePath() {
		return isNightMode() ? "app/test_night.html" : "app/test_light.html";
	}

	/**
	 * Returns type, qid, eid and isLast as JSON; if a put fails, the error is logged and the
	 * fields already added are still returned.
	 */
	@JavascriptInterface
	public String getNextQuestionId() {
		JSONObject object = new JSONObject();
		try {
			object.put("type", type);
			object.put("qid", questionId);
			object.put("eid", examId);
			object.put("isLast", isLast);
		} catch (Exception e) {
			AppLogger.logException("[JSInterface]", e);
		}
		Logger2.log("return:" + object.toString());
		return object.toString();
	}

	@JavascriptInterface
	public String getPageConfig() {
		JSONObject object = new JSONObject();
		try {
			object.put("kemu", KemuParser.getSubjectName(subject));
			object.put("type", type);
			object.put("title", getArguments().getString("title"));
			object.put("current", current);
			object.put("subtype", subtype);
			object.put("total", total);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger2.log(String.valueOf(object));
		return object.toString();
	}

	private SharedPreferences dialogPrefs;
	/**
	 * Re-read from dialogPrefs at the start of every showNextBtn call, so this initial true is
	 * never used.
	 */
	private boolean hasShowAskTip = true;

	@JavascriptInterface
	public void showNextBtn(boolean result) {
		hasShowAskTip = dialogPrefs.getBoolean("type-ask", false);
		Logger2.debug("question answer:" + result + "hasShowAskTip:"
				+ hasShowAskTip);

		if (!hasShowAskTip && !result) {
			hasShowAskTip = true;
			// Posted rather than shown directly because this runs on the JavaScript thread;
			// showAskTip stores the flag that stops later calls from posting it again.
			postTask(new ShowAskTipRunnable(this));
		}

		if (isStatistics) {
			int score = statsPrefs.getInt("Accuracy", 0);
			if (!result) {
				++score;
				statsPrefs.edit().putInt("Accuracy", score).commit();
			}
			Logger2.debug("Accuracy" + score);
		}

	}

	/**
	 * Shows the tip dialog, then commits "type-ask" = true to the same preference file that
	 * showNextBtn checks through dialogPrefs.
	 */
	final void showAskTip() {
		Bundle b = new Bundle();
		b.putString("tag-type", "type-ask");
		b.putString("tag-desc", "题目不会做，答案看不懂？点击这里问学霸");
		BlurTipFragment blurTipFragment = BlurTipFragment.newInstance(b);
		blurTipFragment.show(getChildFragmentManager(), "blur");
		SharedPreferences dialogPrefs = getActivity().getSharedPreferences(
				"DialogScreenFragment", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = dialogPrefs.edit();
		editor.putBoolean("type-ask", true);
		editor.commit();
	}

	@JavascriptInterface
	public void saveQuestionDetail(String qid, String detail) {
		// Caches the page-supplied detail string under its question id.
		QuestionCache.saveItem(qid, detail);
	}

	@JavascriptInterface
	public String finishQuestion(String reportJson) {
		if (offline) {
			AppLogger.logAction("behavior", "exercise", "离线练习");
		}
		return null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with flushPending in onResume, which brackets the time the fragment is not in the
		// resumed state.
		messageHandler.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		messageHandler.flushPending();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The kept rootView must lose its old parent before onCreateView returns it again; adding
		// a view that already has a parent throws IllegalStateException.
		if (rootView != null) {
			ViewGroup parent = ((ViewGroup) rootView.getParent());
			if (parent != null) {
				parent.removeView(rootView);
			}
		}

	}

	@JavascriptInterface
	public void showSimilarQuestions(String qid) {
		messageHandler.sendEmptyMessage(similarMessageWhat);
	}

	@JavascriptInterface
	public boolean isNightMode() {
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseActivity) {
			return ((BaseActivity) activity).isNightMode();
		}
		return false;
	}

	@Override
	@JavascriptInterface
	public void goBack() {
		Logger2.trace();
		FragmentActivity activity = getActivity();
		if (activity instanceof ExerciseActivity) {
			final ExerciseActivity exerciseActivity = (ExerciseActivity) activity;
			messageHandler.post(new GoBackRunnable(this, exerciseActivity));
		}
	}

	/**
	 * Set from the "isStatistics" argument; turns on the "Accuracy" counting in showNextBtn.
	 */
	public boolean isStatistics;

	private SharedPreferences statsPrefs;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sent as the "item" query parameter; it carries the fields of getNextQuestionId plus current
	 * and total.
	 */
	public String getItemJson() {
		JSONObject object = new JSONObject();
		try {
			object.put("qid", questionId);
			object.put("eid", examId);
			object.put("isLast", isLast);
			object.put("type", type);
			object.put("current", current);
			object.put("total", total);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}

}
