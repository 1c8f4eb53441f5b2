/*
 * Shows one of three lists for the signed-in user, chosen by the "type-tag" argument: questions or
 * answers fetched page by page from the wenda API into items, or question-and-answer messages
 * pulled through MessageProxy into the static messageList. onViewCreated relies on onCreateView
 * having bound the views; it builds the empty view, picks the adapter and starts the first load.
 * appendItems and appendMessages merge a page into their list, refresh the adapter and end the
 * pull-to-refresh animation. showLoading swaps the loading view against the list.
 */
package com.dralera.android.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.drawable.RoundedBackgroundDrawable;
import com.dralera.android.entity.AskAnswerMessage;
import com.dralera.android.entity.Comment;
import com.dralera.android.pull2refresh.OnRefreshListener;
import com.dralera.android.pull2refresh.PullToRefreshListView;
import com.dralera.android.proxy.MessageProxy;
import com.dralera.android.sync.UserStatusSync;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.EmptyView;
import com.dralera.android.web.ApiClient;
import com.telvivia.tifenapp.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAskAndAnswerFragment extends BaseFragment {

	// 消息列表
	static LinkedList<AskAnswerMessage> messageList = new LinkedList<AskAnswerMessage>();

	@InjectView(R.id.loading)
	View loading;

	@InjectView(R.id.aalistview)
	PullToRefreshListView mListView;
	private String userId;
	BaseAdapter adapter;

	@InjectView(R.id.include_declaration)
	View include_declaration;

	/**
	 * Path segment for the server list, problems or solutions; stays null in message mode, which
	 * makes fetchQuestions do nothing.
	 */
	String listType = null;
	int startIndex;
	String pageTag = null;
	/**
	 * Backing list handed to the question and answer adapters; it is changed in place and never
	 * replaced, so the adapters keep seeing it.
	 */
	final ArrayList<Comment> items = new ArrayList<Comment>();
	RoundedBackgroundDrawable redDivider;
	RoundedBackgroundDrawable grayDivider;

	
	/**
	 * Arguments are set only when non-null; onViewCreated later reads their "type-tag" key.
	 */
	public static MyAskAndAnswerFragment newInstance(Bundle args) {
		MyAskAndAnswerFragment fragment = new MyAskAndAnswerFragment();
		
		if (args != null) {
			Logger2.print("MyAskAndAnswerFragment init:" + args.toString());
			fragment.setArguments(args);
		}
		
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_askxueba_page, container,
				false);
		ButterKnife.inject(this, root);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Context c = getActivity();

		mListView.setOnRefreshListener(refreshListener);
		EmptyView emptyView = new EmptyView(c);
		// The empty view is added as a sibling of the list and shown by ListView while the adapter
		// is empty; taps go to MyAskAndAnswerReloadListener.
		emptyView.setOnClickListener(new MyAskAndAnswerReloadListener(this));
		((ViewGroup) mListView.getParent()).addView(emptyView);
		((ListView) mListView.getRefreshableView()).setEmptyView(emptyView);
		((ListView) mListView.getRefreshableView())
				.setBackgroundColor(Color.TRANSPARENT);

		ImageLoader.setupListView((AbsListView) mListView.getRefreshableView());

		include_declaration.setVisibility(View.GONE);

		// 未登录
		userId = UserSession.getUserCode();
		// Without a user code only the auth check starts; no adapter, dividers or load are set up,
		// so the list stays without data.
		if (TextUtils.isEmpty(userId)) {
			UserStatusSync.startAuthCheck();
		} else {

			// Converts 2dp to pixels for the divider stroke, e.g. 2 at density 3.0 gives 6.0,
			// truncated to 6 px.
			float strokePx = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 2,
					c.getResources().getDisplayMetrics());
			redDivider = new RoundedBackgroundDrawable((int) strokePx, false,
					Color.parseColor("#FFFF7373"));
			grayDivider = new RoundedBackgroundDrawable((int) strokePx, false,
					Color.parseColor("#FFCCCCCC"));

			// String.valueOf turns a missing tag into "null", which reaches the default case
			// instead of making the string switch throw.
			switch (String.valueOf(getArguments().getString("type-tag"))) {
			case "我的提问":
				listType = "problems";
				adapter = new MyAnswerAdapter(this, items, c);
				fetchQuestions(0);
				break;
			case "我的回答":
				listType = "solutions";
				adapter = new MyAskAndAnswerAdapter(this, items, c);
				fetchQuestions(0);
				break;
			case "问答消息":
				adapter = new AskAnswerListAdapter(this, messageList, c);
				fetchMessageList();
				break;
			default:
				listType = "problems";
				adapter = new MyAnswerAdapter(this, items, c);
				fetchQuestions(0);
				break;
			}
			((ListView) mListView.getRefreshableView()).setAdapter(adapter);		
		}

	}

	/**
	 * Built as a field initializer during construction, so it already exists when onViewCreated
	 * attaches it to the list.
	 */
	private final OnRefreshListener refreshListener = new MyAskAndAnswerRefreshListener(this);
	
	/**
	 * Requests one page of at most 10 entries from /wenda/users/{userId}/{listType}, with offset 0
	 * as the first page; the callback receives a log tag and the offset. Nothing happens while
	 * listType is null.
	 */
	void fetchQuestions(int offset) {
		if (listType != null) {
			showLoading(true);

			String url = "/wenda/users/" + userId + "/" + listType;
			RequestParams params = new RequestParams();
			params.put("limit", 10);
			params.put("stage", LibSettings.getStage());
			params.put("offset", String.valueOf(offset));

			Logger2.log("fetchProblemsQuestion" + url);
			ApiClient.get(url, params,
					new QuestionListCallback(this, "[Fetch"
							+ listType.toUpperCase() + "Question](" + url + ")",
							offset));

		}
	}

	
	/**
	 * Asks MessageProxy for up to 10 messages of type 2 starting at index; an empty result only
	 * ends the refresh, otherwise the page goes to appendMessages.
	 */
	protected void loadMessages(final int index) {
		showLoading(true);
		int limit = 10;
		JSONArray messages = MessageProxy
				.queryMessages(2, index, limit);
		if (messages.length() == 0) {
			showLoading(false);
			mListView.onRefreshComplete();
		} else {
			showLoading(false);
			appendMessages(index, messages);
		}
	}

	final void fetchMessageList() {
		MyAskAndAnswerResultCallback cb = new MyAskAndAnswerResultCallback(this);
		showLoading(true);
		MessageProxy.pullWendaWithListener(cb);
	}

	void appendMessages(int index, JSONArray messages) {

		// Index 0 means a fresh load, so the old messages are dropped first.
		if (index == 0) {
			messageList.clear();
		}
		Logger2.log("createMessageList" + messages);
		if (messages.length() == 0) {
			adapter.notifyDataSetChanged();
			if (mListView != null) {
				mListView.onRefreshComplete();
			}
			return;
		}

		JSONArray array = new JSONArray();
		try {
			JSONObject obj;
			JSONObject notify;
			for (int i = 0; i < messages.length(); i++) {
				obj = messages.getJSONObject(i);
				// Each record's "content" is itself a JSON string; it is parsed and the record's
				// id, read, time and type are copied onto it, time defaulting to 0 when absent. A
				// JSONException ends the loop, keeping only the records converted before it.
				notify = new JSONObject(obj.getString("content"));
				notify.put("id", obj.opt("id"));
				notify.put("read", obj.opt("read"));
				notify.put("time", obj.optLong("time"));
				notify.put("type", obj.opt("type"));
				array.put(notify);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		GsonBuilder gsonBuilder = new GsonBuilder();
		// Gson fills only fields marked with @Expose.
		gsonBuilder.excludeFieldsWithoutExposeAnnotation();
		Gson gson = gsonBuilder.create();

		Type type = new LinkedListTypeToken(this).getType();
		LinkedList<AskAnswerMessage> jsonObjects = gson.fromJson(
				array.toString(), type);
		int lastSize = messageList.size();
		messageList.addAll(lastSize, jsonObjects);

		adapter.notifyDataSetChanged();
		int newSize = messageList.size();
		if (mListView != null) {
			Logger2.print("lastSize is " + lastSize + "  newSize is " + newSize
					+ " .getFirstVisiblePosition() is " +((ListView) mListView.getRefreshableView()).getFirstVisiblePosition());
			// For a later page that added rows, the list is re-anchored one row below the current
			// first visible row, 5 px higher: first visible row 3 with top -20 becomes row 4 at
			// -25.
			if (newSize - lastSize > 0 && index != 0) {
				ListView view = ((ListView) mListView.getRefreshableView());
				View c = view.getChildAt(0);
				int top = c == null ? 0 : c.getTop();
				view.setSelectionFromTop(view.getFirstVisiblePosition() + 1,
						top - 5);
			}
			mListView.onRefreshComplete();
		}

	}

	protected void appendItems(JSONArray data, int offset) {
		if (offset == 0) {
			items.clear();
		}

		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.excludeFieldsWithoutExposeAnnotation();
		Gson gson = gsonBuilder.create();

		Type type = new ArrayListTypeToken(this).getType();
		ArrayList<Comment> jsonObjects = gson.fromJson(data.toString(), type);
		int lastSize = items.size();
		items.addAll(lastSize, jsonObjects);

		adapter.notifyDataSetChanged();
		int newSize = items.size();

		Logger2.print("lastSize is " + lastSize + "  newSize is " + newSize
				+ " .getFirstVisiblePosition() is " +((ListView) mListView.getRefreshableView()).getFirstVisiblePosition());
		// Same re-anchoring as for messages, applied only when a non-first page added rows.
		if (newSize - lastSize > 0 && offset != 0) {
			ListView view = ((ListView) mListView.getRefreshableView());
			View c = view.getChildAt(0);
			int top = c == null ? 0 : c.getTop();
			view.setSelectionFromTop(view.getFirstVisiblePosition() + 1,
					top - 5);
		}

		mListView.onRefreshComplete();
	}

	/**
	 * 清除消息
	 */
	public void clearMessages() {
		// Acts only when messages exist: the first entry's id is passed with type 2 to
		// MessageProxy, then the shared list is emptied and the adapter refreshed.
		if (messageList.size() > 0) {
			MessageProxy.deleteAllOfType(2, messageList.getFirst().getId());
			messageList.clear();
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * True pairs the loading view as visibleView and the list as gonedView, false swaps them; the
	 * pair goes to postTask rather than being applied inline.
	 */
	void showLoading(boolean isLoading) {
		final View visibleView;
		final View gonedView;
		if (isLoading) {
			visibleView = loading;
			gonedView = mListView;
		} else {
			visibleView = mListView;
			gonedView = loading;
		}
		postTask( new  ViewPairRunnable(this, gonedView, visibleView)  );
	
	}
}
