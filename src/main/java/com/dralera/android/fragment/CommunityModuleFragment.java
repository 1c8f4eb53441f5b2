/*
 * Shows a pull-to-refresh, endlessly scrolling list of questions loaded page by page from the
 * question query endpoint. onViewCreated computes the shared sizes, attaches the adapter and
 * starts the first load. fetchProblems then keeps at most one request running, guarded by loading,
 * and parseProblems either replaces the list or appends a page to it. A tag change made while a
 * request is running is picked up when that request finishes. Coming back from an answer screen
 * updates the reply count of the row that opened it.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.dralera.android.LibSettings;
import com.dralera.android.R;
import com.dralera.android.entity.Question;
import com.dralera.android.view.TFRecyclerView;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.ApiResponseHandler;
import com.dralera.android.base.BaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.dralera.android.util.Logger2;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.util.DensityUtils;

public class CommunityModuleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	@InjectView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@InjectView(R.id.recyclerview)
	TFRecyclerView mRecyclerView;
	@InjectView(R.id.rl_loading)
	RelativeLayout rl_loading;

	/**
	 * Shared with the adapter, which reads it for the count and for binding. parseProblems
	 * replaces or extends it, and onActivityResult edits single entries.
	 */
	final LinkedList<Question> problems = new LinkedList<>();

	LinearLayoutManager layoutManager;
	CommunityModuleFragment$AskParallaxRecyclerAdapter adapter;
	/**
	 * Set while a request is outstanding. fetchProblems returns early while it is true, and only
	 * onFinish clears it.
	 */
	boolean loading = false;

	// 图片尺寸参数
	int screenWidth;
	int imageHeight;
	float imageMargin;

	Drawable solvedIcon;
	float solvedIconWidth;
	float solvedIconHeight;

	/**
	 * Starts at 1, but reload overwrites it from the "tab_tag" argument whenever arguments exist.
	 * Bundle.getInt gives 0 when that key is absent.
	 */
	private int tabType = 1;
	/**
	 * The "全部" value means no tag filter: fetchProblems then sends no tag parameter.
	 */
	String currentTag = "全部";
	private String stage;

	public static CommunityModuleFragment newInstance(Bundle bundle) {
		CommunityModuleFragment fragment = new CommunityModuleFragment();
		if (bundle != null) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		View v = inflater.inflate(R.layout.fragment_activity_community_view, container, false);
		ButterKnife.inject(this, v);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// To Show SolvedIcon
		solvedIconHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
		solvedIconWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
		solvedIcon = ContextCompat.getDrawable(getActivity(), R.drawable.icon_solved);

		stage = LibSettings.getStage();

		screenWidth = DensityUtils.getScreenWidth(getActivity());
		// Keeps a 16:9 ratio; for example, a width of 1080 gives 1080 * 9 / 16 = 607 in integer
		// division.
		imageHeight = screenWidth * 9 / 16;
		imageMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());

		layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		layoutManager.setReverseLayout(false);

		mRecyclerView.setLayoutManager(layoutManager);
		// The adapter is created only after the fields above are set, because every bind reads
		// them.
		adapter = new CommunityModuleFragment$AskParallaxRecyclerAdapter(this);
		mRecyclerView.setAdapter(adapter);

		ImageLoader.setupRecyclerView(mRecyclerView);

		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// The next page loads only when scrolling stops with the last row visible. For
				// example, with 10 rows and row 9 visible this calls fetchProblems(10,
				// currentTag), and the loading flag drops repeated calls while that request runs.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
					int totalItemCount = layoutManager.getItemCount();
					if (lastVisibleItemPosition == totalItemCount - 1) {
						fetchProblems(totalItemCount, currentTag);
					}
				}
			}
		});
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.yellow_mustard,
			R.color.green_emerald, R.color.blue_green, R.color.blue_light);
		mSwipeRefreshLayout.setEnabled(true);

		// 例行显示加载全部数据loading
		rl_loading.setVisibility(View.VISIBLE);

		reload();
	}

	/**
	 * Serves the first load, pull-to-refresh and stage changes. It rereads the tab type and the
	 * saved tag, then always asks for the first page.
	 */
	private void reload() {
		if (getArguments() != null) {
			this.tabType = getArguments().getInt("tab_tag");
		}
		this.currentTag = LibSettings.getLastTag();
		fetchProblems(0, currentTag);
	}

	private void fetchProblems(int offset, String tag) {
		if (loading) {
			return;
		}
		loading = true;
		RequestParams params = new RequestParams();
		// Later pages are requested by cursor, using the id of the last loaded problem. A non-zero
		// offset therefore requires a non-empty problems list.
		if (offset != 0) {
			params.put("cursor_id", problems.getLast().getProblemId());
		}

		// Set Stage
		params.put("stage", LibSettings.getStage());

		// Set Label
		if (!tag.equals("全部")) {
			params.put("tag", tag);
		}

		String _typeValue = "";
		String stModeValue = "1";
		// Sort Mode
		switch (this.tabType) {
			// Tab 0 sends both values empty, tab -1 sends _type "2" with an empty sort_type, and
			// tab 1 or any other value sends sort_type "1".
			case 0:
				_typeValue = "";
				stModeValue = "";
				break;
			case 1:
				_typeValue = "";
				stModeValue = "1";
				break;
			case -1:
				_typeValue = "2";
				stModeValue = "";
				break;
			default:
				_typeValue = "";
				stModeValue = "1";
				break;
		}
		params.put("_type", _typeValue);
		params.put("sort_type", stModeValue);

		params.put("limit", "10");

		Logger2.debug(params.toString());
		ApiClient.get("/wenda/problems/query", params, new ApiResponseHandler("[FetchProblemsQuestion](/wenda/problems/query)") {
			@Override
			public void onDataReceived(JSONObject response) {
				final JSONArray problems = response.optJSONArray("problems");
				// A response for a tag that is no longer current is dropped, so a late reply
				// cannot overwrite the list shown for the new tag.
				if (tag.equals(currentTag)) {
					parseProblems(problems, offset);
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Cleared before the retry check, so the fetchProblems call below is not stopped
				// by its own guard.
				loading = false;
				// If the tag changed while this request ran, setTag was turned away by the loading
				// guard. This call restarts from the first page with the current tag and leaves
				// the spinner running until that request finishes.
				if (!tag.equals(currentTag)) {
					fetchProblems(0, currentTag);
					return;
				}
				setRefreshing(false);
				hideLoading();
			}
		});
	}

	/**
	 * rl_loading becomes null once reset has cleared the fields, so the check avoids touching a
	 * released view.
	 */
	final void hideLoading() {
		if (rl_loading != null) {
			if (rl_loading.getVisibility() == View.VISIBLE) {
				rl_loading.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows the refresh spinner and asks for the first page of the new tag. If a request is
	 * already running this call is ignored, and that request's onFinish refetches with this tag.
	 */
	public void setTag(String tag) {
		this.currentTag = tag;
		setRefreshing(true);
		fetchProblems(0, currentTag);
	}

	private void setRefreshing(boolean refreshing) {
		if (mSwipeRefreshLayout != null) {
			mSwipeRefreshLayout.setRefreshing(refreshing);
		}
	}

	protected void parseProblems(JSONArray problems, int offset) {
		final Gson g = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		final Type problemType = new TypeToken<ArrayList<Question>>() {
		}.getType();

		ArrayList<Question> problemList = g.fromJson(problems.toString(), problemType);

		// Offset 0 replaces the whole list and redraws everything. Any other offset appends the
		// page and announces only the inserted range.
		if (offset == 0) {
			this.problems.clear();
			this.problems.addAll(problemList);
			adapter.notifyDataSetChanged();
		} else {
			int positionStart = this.problems.size();
			this.problems.addAll(positionStart, problemList);
			adapter.notifyItemRangeInserted(offset, problemList.size());
		}
	}

	@Override
	public void onRefresh() {
		reload();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 返回后更新对应问题的回答数
		Logger2.trace();
		// Only a result carrying code 1 for request code 1, the code the adapter uses to open an
		// answer screen, is handled.
		if ((requestCode == resultCode) && resultCode == 1) {
			final Question question = ((Question) data.getSerializableExtra("q-answer-tag"));
			if (question != null) {
				int position = question.getPosition();
				// A position of -1 means there is no row to update. Otherwise that row takes the
				// returned reply count and is redrawn.
				if (position != -1) {
					problems.get(position).setSolutionsTotal(question.getSolutionsTotal());
					adapter.notifyItemChanged(position);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		String newStage = LibSettings.getStage();
		// Update Layout when the stage was changed
		if (!newStage.equals(stage)) {
			stage = newStage;
			reload();
		}
	}
}
