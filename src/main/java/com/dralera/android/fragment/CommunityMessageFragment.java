/*
 * Shows the signed-in user's community messages in a refreshable list. onViewCreated creates
 * messages and its adapter only when a user code exists, then loadMessages asks MessageProxy to
 * pull them and MessagesCallback passes the JSON array to handleResponse. That method flattens
 * each message into one object, converts the result with Gson, appends it to messages, which the
 * adapter reads directly, and hides the loading and refresh indicators.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralera.android.R;
import com.dralera.android.activity.ItemClickCallback;
import com.dralera.android.adapter.MessageAdapter;
import com.dralera.android.entity.Message;
import com.dralera.android.proxy.MessageProxy;
import com.dralera.android.sync.UserStatusSync;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.base.BaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class CommunityMessageFragment extends BaseFragment {
	@InjectView(R.id.rl_loading) View rl_loading;
	@InjectView(R.id.recycler_view) RecyclerView mRecyclerView;
	@InjectView(R.id.swipe_container) SwipeRefreshLayout mSwipeRefreshLayout;
	@InjectView(R.id.include_declaration) View include_declaration;
	@InjectView(R.id.tv_empty) TextView tv_empty;
	
	/**
	 * Null until onViewCreated finds a user code, so handleResponse and updateVisibility depend on
	 * that branch having run.
	 */
	ArrayList<Message> messages;
	private MessageAdapter adapter;
	private LinearLayoutManager layoutManager;
	private ItemClickCallback listener;
	private String userId;
	
	public static CommunityMessageFragment newInstance(Bundle args) {
		CommunityMessageFragment fragment = new CommunityMessageFragment();
		if(args != null) fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(2130968699, container, false);
		ButterKnife.inject(this, contentView);
		return contentView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tv_empty.setText("你还没有消息哦");
		listener = new MessageLoader(this);
		mSwipeRefreshLayout.setOnRefreshListener(new MessageRefreshListener(this));
		mSwipeRefreshLayout.setColorSchemeResources(2131558537, 2131558539, 2131558538, 2131558536);
		mSwipeRefreshLayout.setEnabled(true);
		
		layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		layoutManager.setReverseLayout(false);
		
		mRecyclerView.setLayoutManager(layoutManager);
		
		ImageLoader.attachRecyclerView(mRecyclerView);
		
		include_declaration.setVisibility(View.GONE);
		
		userId = UserSession.getUserCode();

		if(TextUtils.isEmpty(userId)) {
			UserStatusSync.startAuthCheck();
		}else {
			messages = new ArrayList<Message>();
			adapter = new MessageAdapter(messages, getActivity(), listener);
			mRecyclerView.setAdapter(adapter);
			loadMessages();
			setLoadingVisible(true);
		}
		
	}

	final void loadMessages() {
		MessageProxy.pullWendaWithListener(new MessagesCallback(this));
	}



	/**
	 * Offset 0 replaces the current list; any other offset appends to it.
	 */
	void handleResponse(int offset, JSONArray data) {
		if(offset == 0) messages.clear();
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < data.length(); i++) {
				JSONObject jsonObject = data.getJSONObject(i);
				// Each element carries its body as a JSON string in "content"; that object is
				// parsed and the outer fields copied in, so
				// {"id":5,"read":0,"time":7,"type":"a","content":"{\"title\":\"t\"}"} becomes
				// {"title":"t","id":5,"read":0,"time":7,"type":"a"}.
				String contentString = jsonObject.getString("content");
				JSONObject contentJsonObject = new JSONObject(contentString);
				contentJsonObject.put("id", jsonObject.opt("id"));
				contentJsonObject.put("read", jsonObject.opt("read"));
				// optLong yields 0 when time is missing, while opt yields null for the other keys,
				// and org.json's put with a null value removes the key instead of storing it.
				contentJsonObject.put("time", jsonObject.optLong("time"));
				contentJsonObject.put("type", jsonObject.opt("type"));
				array.put(contentJsonObject);
			}
		} catch (JSONException e) {
			// A malformed element ends the loop; elements converted before it are still shown.
			e.printStackTrace();
		}
		
		GsonBuilder builder = new GsonBuilder();
		builder.excludeFieldsWithoutExposeAnnotation();
		Gson gson = builder.create();
		Type type = new TypeToken<LinkedList<Message>>(){}.getType();
		// Only Message fields marked with Expose are filled.
		LinkedList<Message> tmpMessages = gson.fromJson(array.toString(), type);
		
		int startPos = messages.size();
		messages.addAll(startPos, tmpMessages);
		adapter.notifyDataSetChanged();
		setLoadingVisible(false);
		setRefreshing(false);
		
		if(messages.size() == 0) mSwipeRefreshLayout.setVisibility(View.GONE);
		else mSwipeRefreshLayout.setVisibility(View.VISIBLE);
	}
	
	void setLoadingVisible(boolean visible) {
		if(rl_loading != null)
			rl_loading.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	void setRefreshing(boolean refresh) {
		if(mSwipeRefreshLayout != null)
			mSwipeRefreshLayout.setRefreshing(refresh);
	}

	public void refreshView() {
		// The adapter exists only for a signed-in user, so this guard also keeps updateVisibility
		// away from a null messages list.
		if(adapter != null) {
			adapter.refresh();
			updateVisibility();
		}
	}
	
	final void updateVisibility() {
		if(messages.size() == 0) mSwipeRefreshLayout.setVisibility(View.GONE);
		else mSwipeRefreshLayout.setVisibility(View.VISIBLE);
	}
}
