/*
 * Shows the signed-in user's community questions or answers as a paged list with pull-to-refresh.
 * The "type-tag" argument picks the endpoint and adapter in onViewCreated; loadPage then requests
 * ten items from an offset through ApiClient, and FetchCallback hands the JSON array to
 * handleResponse, which merges it into items. Without a user code nothing is loaded and an auth
 * check starts instead.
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
import com.loopj.android.http.RequestParams;
import com.dralera.android.R;
import com.dralera.android.activity.ItemClickCallback;
import com.dralera.android.adapter.ProblemAdapter;
import com.dralera.android.adapter.SolutionAdapter;
import com.dralera.android.entity.Question;
import com.dralera.android.sync.UserStatusSync;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.web.ApiClient;
import com.dralera.android.base.BaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

import com.dralera.android.LibSettings;
import com.dralera.android.util.Logger2;

public class CommunityAskAnswerFragment extends BaseFragment {
	@InjectView(R.id.rl_loading) View rl_loading;
	@InjectView(R.id.recycler_view) RecyclerView mRecyclerView;
	@InjectView(R.id.swipe_container) SwipeRefreshLayout mSwipeRefreshLayout;
	@InjectView(R.id.include_declaration) View include_declaration;
	@InjectView(R.id.tv_empty) TextView tv_empty;
	
	/**
	 * Set when a request starts; handleResponse clears it only after a full page of 10 arrives, so
	 * a shorter page leaves it set.
	 */
	boolean isLoading = false;
	/**
	 * The adapter holds this same list, so it is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	ArrayList<Question> items = new ArrayList<Question>();
	private RecyclerView.Adapter adapter;
	LinearLayoutManager layoutManager;
	private ItemClickCallback listener;
	/** type-tag 为“我的提问”时取 problems，否则取 solutions */
	String category;
	private String userId;
	
	/**
	 * The arguments must include "type-tag", because onViewCreated reads it from getArguments
	 * without a null check.
	 */
	public static CommunityAskAnswerFragment newInstance(Bundle args) {
		CommunityAskAnswerFragment fragment = new CommunityAskAnswerFragment();
		if(args != null) fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(2130968699, container, false);
		// Injection happens here, before onViewCreated dereferences every injected view.
		ButterKnife.inject(this, contentView);
		return contentView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		category = getArguments().getString("type-tag");
		listener = new AskAnswerLoader(this);
		// Example: "我的提问" maps to the "problems" path and ProblemAdapter; any other tag, including
		// a missing one, maps to "solutions" and SolutionAdapter.
		if("我的提问".equals(category)) {
			category = "problems";
			tv_empty.setText("你还没有提问过问题哦");
			adapter = new ProblemAdapter(items, getActivity(), listener);
		}else {
			category = "solutions";
			tv_empty.setText("你还没有回答过问题哦");
			adapter = new SolutionAdapter(items, getActivity(), listener);
		}
		
		mSwipeRefreshLayout.setOnRefreshListener(new AskAnswerRefreshListener(this));
		mSwipeRefreshLayout.setColorSchemeResources(2131558537, 2131558539, 2131558538, 2131558536);
		mSwipeRefreshLayout.setEnabled(true);
		
 		layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		layoutManager.setReverseLayout(false);
		
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.addOnScrollListener(new AskAnswerScrollListener(this));
		
		ImageLoader.attachRecyclerView(mRecyclerView);
		
		include_declaration.setVisibility(View.GONE);
		
		userId = UserSession.getUserCode();
		// Without a user code the adapter is never attached and no page is requested.
		if(TextUtils.isEmpty(userId)) UserStatusSync.startAuthCheck();
		else {
			mRecyclerView.setAdapter(adapter);
			setLoadingVisible(true);
			loadPage(0);
		}
		
	}
	
	/* 从 offset 处加载一页数据 */
	void loadPage(int offset) {
		isLoading = true;
		// For userId "42" and category "problems" the path is /wenda/users/42/problems, sent with
		// limit 10, the current stage and the offset as a string.
		String path = "/wenda/users/"+userId+"/" + category;
		RequestParams params = new RequestParams();
		params.put("limit", 10);
		params.put("stage", LibSettings.getStage());
		params.put("offset", String.valueOf(offset));
		{//log.
			Logger2.log("fetchProblemsQuestion" + path);
		}
		ApiClient.get(path, params, new FetchCallback(this, "[Fetch"+category+"Question](" + path + ")", offset));
	}

	void handleResponse(JSONArray response, int offset) {
		// Offset 0 is a refresh, so old items are dropped before the new page is appended; only
		// Question fields marked with Expose are read.
		if(offset == 0) items.clear();
		GsonBuilder builder = new GsonBuilder();
		builder.excludeFieldsWithoutExposeAnnotation();
		Gson gson = builder.create();
		Type type = new TypeToken<ArrayList<Question>>(){}.getType();
		ArrayList<Question> tmpItems = (gson.fromJson(response.toString(), type));
		if(tmpItems.size() == 10) isLoading = false;
		int startPos = items.size();
		items.addAll(startPos, tmpItems);
		adapter.notifyDataSetChanged();
		
		updateVisibility();
	}
	
	final void updateVisibility() {
		// An empty list hides the whole swipe container.
		if(items.size() == 0) mSwipeRefreshLayout.setVisibility(View.GONE);
		else mSwipeRefreshLayout.setVisibility(View.VISIBLE);
	}



	void setLoadingVisible(boolean visible) {
		// The null check lets a response arriving after the injector's reset skip the update.
		if(rl_loading != null)
			rl_loading.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	void setRefreshing(boolean refresh) {
		if(mSwipeRefreshLayout != null)
			mSwipeRefreshLayout.setRefreshing(refresh);
	}
	
}
