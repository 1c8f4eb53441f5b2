/*
 * Shows the Q&A screen: a vertical list whose two fixed top rows come before the questions, plus
 * an overlay button bar and pull-to-refresh. onViewCreated sizes the image cards, installs the
 * adapter and listeners, and starts loadData. loadData fires the top-stream and question-list
 * requests. Their callbacks replay cached JSON first and later hand parsed results to
 * updateQuestions. onResume reloads when the stored stage has changed, and onActivityResult
 * patches one question's answer count.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.dralera.android.LibSettings;
import com.dralera.android.entity.Comment;
import com.dralera.android.entity.Stream;
import com.dralera.android.proxy.MessageProxy;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.TFRecyclerView;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.JsonFileCache;
import com.telvivia.tifenapp.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityFragment extends ActionBarFragment implements
		SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Arguments are only set when params is non-null, so a null bundle leaves the fragment with no
	 * arguments.
	 */
	public static CommunityFragment newInstance(Bundle params) {
		CommunityFragment fragment = new CommunityFragment();
		if (params != null)
			fragment.setArguments(params);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		View rootView = inflater.inflate(R.layout.fragment_community,
				container, false);
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setActionBarTitle("问答", false);
		// Remembered so onResume can tell whether the stage changed while the fragment was away.
		lastStage = LibSettings.getStage();

		messagePoint.setVisibility(View.VISIBLE);
		messageView.setVisibility(View.VISIBLE);
		messageView.setOnClickListener(new HistoryClickListener2(this));
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		final int headSize = (int) getResources().getDimension(R.dimen.head_size);
		// The card is the screen width minus two head sizes and 32 dp, at a 16:9 ratio. For
		// example, with a 1080-pixel width, 120-pixel heads and 32 dp = 96 pixels, the width is
		// 744 and the height is 744 * 9 / 16 = 418.
		cardWidth = metrics.widthPixels - 2 * headSize
				- (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, metrics);
		cardHeight = cardWidth * 9 / 16;
		layoutManager = new LinearLayoutManager(getActivity(),
				LinearLayoutManager.VERTICAL, false);
		layoutManager.setReverseLayout(false);

		mRecyclerView.setLayoutManager(layoutManager);
		askAdapter = new CommunityFragment$AskParallaxRecyclerAdapter(this);
		mRecyclerView.setAdapter(askAdapter);
		// The fragment's refresh and click listeners use the shared card button listener, the same
		// object the adapter puts on the in-list card buttons.
		ImageLoader.attachRecyclerView(mRecyclerView);

		coveredCardButton.setOnClickListener(clickListener);
		button_left.setOnClickListener(clickListener);
		button_right.setOnClickListener(clickListener);

		mRecyclerView
				.addOnScrollListener(new CoveredCardScrollListener(this));

		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.srp_one,
				R.color.srp_two, R.color.srp_three, R.color.srp_four);
		mSwipeRefreshLayout.setEnabled(true);
		// The spinner is shown right away, because loadData below is started in the same call.
		mSwipeRefreshLayout.setRefreshing(true);

		// Converted from 112 dp and 64 dp into pixels once here, using the view's display metrics.
		expandedHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 112, view.getContext()
						.getResources().getDisplayMetrics());
		collapsedHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 64, view.getContext()
						.getResources().getDisplayMetrics());;
		// The card button row sets this object as its banner pager adapter when its holder is
		// created.
		stageHandler = new BannerPagerAdapter2(this, getActivity());
		loadData();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The message dot stays visible only while the unread count is positive. Zero or less
		// makes it INVISIBLE, which keeps its space.
		int messageCount = MessageProxy.getUnreadCount(2);
		if (messageCount > 0) {
			messagePoint.setVisibility(View.VISIBLE);
		} else {
			messagePoint.setVisibility(View.INVISIBLE);
		}

		String stage = LibSettings.getStage();
		Logger2.d("new stage:" + stage + " -> lt_stage:" + lastStage);
		// Data is reloaded only when the stage differs from the one last seen, and the new stage
		// is recorded first.
		if (!stage.equals(lastStage)) {
			lastStage = stage;
			loadData();
		}
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/* start async loading */

	private void loadAskList() {
		// On the first call only, the handler is created and fed any cached "/wenda/index" JSON,
		// so the list can fill before the network answers. A parse failure is only printed. The
		// request below is sent on every call.
		if (askHandler == null) {
			askHandler = new WendaIndexCallback(this);
			JSONObject result = JsonFileCache.loadJson("/wenda/index");
			if (result != null) {
				try {
					askHandler.onDataReceived(result);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		RequestParams params = new RequestParams();
		String stage = LibSettings.getStage();
		params.add("stage", stage);

		ApiClient.get("/wenda/index", params, askHandler);
	}

	/**
	 * Same pattern as loadAskList: replay the cached "/stream/top" JSON once, then always request
	 * up to 5 items for sender "a_wenda".
	 */
	private void loadTopStreams() {
		if (topStreamHandler == null) {
			topStreamHandler = new StreamTopCallback2(this);
			JSONObject result = JsonFileCache.loadJson("/stream/top");
			if (result != null) {
				try {
					topStreamHandler.onDataReceived(result);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		RequestParams params = new RequestParams();
		params.put("sender", "a_wenda");
		params.put("limit", 5);
		ApiClient.get("/stream/top", params, topStreamHandler);
	}

	/* refresh views */

	protected void updateQuestions(final JSONArray response, int start) {
		// parse response
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		// Only fields marked with Expose are filled, and the list type comes from the token class.
		Type listType = new QuestionListTypeToken(this).getType();
		final ArrayList<Comment> result = gson.fromJson(
				response.toString(), listType);

		// refresh
		if (start == 0) {
			// Clear all data
			questions.clear();
			questions.addAll(result);

			askAdapter.notifyDataSetChanged();
		} else {
			int addSize = questions.size();
			questions.addAll(addSize, result);
			askAdapter.notifyItemRangeInserted(start + 2, result.size());
		}
	}

	/**
	 * Pull-to-refresh runs the same two requests as the first load.
	 */
	@Override
	public void onRefresh() {
		loadData();
	}

	private void loadData() {
		loadTopStreams();
		loadAskList();
	}

	/**
	 * questions is shared with the adapter and is read by both onBindViewHolder and getItemCount.
	 */
	final LinkedList<Stream> streams = new LinkedList<Stream>();
	final LinkedList<Comment> questions = new LinkedList<Comment>();
	private CommunityFragment$AskParallaxRecyclerAdapter askAdapter;
	boolean loading = false;

	@InjectView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	@InjectView(R.id.recycler_view)
	TFRecyclerView mRecyclerView;
	@InjectView(R.id.covered_card_button)
	ViewGroup coveredCardButton;
	@InjectView(R.id.button_left)
	View button_left;
	@InjectView(R.id.button_right)
	View button_right;

	/** Refresh calls back */
	private WendaIndexCallback askHandler;
	private StreamTopCallback2 topStreamHandler;
	BannerPagerAdapter2 stageHandler;

	/**
	 * The same listener instance serves the overlay buttons here and the card buttons inside the
	 * list.
	 */
	View.OnClickListener clickListener = new CommunityButtonListener(this);
	LinearLayoutManager layoutManager;
	private String lastStage;
	int scrollOffset;
	int expandedHeight;
	int collapsedHeight;
	int cardWidth, cardHeight;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger2.d();
		// Acts only when the request and result codes are equal and both are 259, and the returned
		// comment carries a position.
		if (requestCode == resultCode
				&& resultCode == 259) {
			Comment comment = (Comment) data.getSerializableExtra("q-answer-tag");
			if (comment != null) {
				// The position is a questions index, so the changed row is that index plus 2. A
				// position of -1 means no row is updated.
				int position = comment.getPosition();
				if (position != -1) {
					questions.get(position).setSolutionsTotal(
							comment.getSolutionsTotal());
					askAdapter.notifyItemChanged(position + 2);
				}
			}
		}
	}
	
	
}
