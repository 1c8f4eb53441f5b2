/*
 * Shows one tab of a paged question list, selected by the "type-tag" argument. onCreateView keeps
 * one root view across recreations, and only a fresh root runs initViews and the first fetch.
 * fetchProblems sends the query with an offset. addProblems replaces the list at offset 0 or
 * appends for a later page, then refreshes the adapter that reads the shared problems list.
 * onActivityResult updates the answer count of one item.
 */
package com.dralera.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.RequestParams;
import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.entity.Comment;
import com.dralera.android.pull2refresh.OnRefreshListener;
import com.dralera.android.pull2refresh.PullToRefreshListView;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.CircleBlueProgress;
import com.dralera.android.web.ApiClient;
import com.telvivia.tifenapp.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;

public class AskXueBaFragment extends BaseFragment {
	/**
	 * List selector (0, 1 or -1), read from the "type-tag" argument. It chooses the request
	 * parameters and the page name.
	 */
	int typeTag =0;
	private View rootView;
	/**
	 * True when onCreateView handed back an existing root, so onViewCreated skips setup.
	 */
	private boolean viewReused = false;

	@InjectView(R.id.aalistview)
	PullToRefreshListView mListView;
	@InjectView(R.id.loading)
	View loadingSpinner;
	@InjectView(R.id.include_declaration)
    View include_declaration;

	/**
	 * Image size for rows, computed in initViews and read by the adapter.
	 */
	int imageWidth;
	int imageHeight;

	private AskXueBaFragment$AskXueBaAdapter adapter;
	/**
	 * Shared with the adapter, which reads items from it by position.
	 */
	final LinkedList<Comment> problems = new LinkedList<Comment>();

	public static AskXueBaFragment newInstance(Bundle bundle) {
		AskXueBaFragment fragment = new AskXueBaFragment();
		if (null != bundle) {
			Logger2.debug("AskXueBaFragment init:" + bundle.toString());
			fragment.setArguments(bundle);
		}
		return fragment;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A second call detaches the kept root from its old parent, because a view can have only
        // one parent. It then injects the fields again and marks the view as reused.
        if(rootView == null){
            rootView= inflater.inflate(R.layout.fragment_askxueba_page, container, false);
            viewReused = false;
            ButterKnife.inject(this, rootView);
        }else{
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
            ButterKnife.inject(this, rootView);
            viewReused = true;
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A reused root keeps its adapter, list contents and listeners, so only a new one is set
        // up and loaded.
        if(!viewReused){
            final Bundle bundle = getArguments();
            typeTag =bundle.getInt("type-tag");
            initViews(getActivity());
            loadFirstPage();
        }
    }
    /**
     * Maps typeTag to a page name; any other value gives null.
     */
    @Override
    protected String getPageName() {
        String pageName = null;
        switch (typeTag) {
        case 0:
            pageName = "forum-page-zuixin";
            break;
        case 1:
            pageName = "forum-page-zuiremen";
            break;
        case -1:
            pageName = "forum-page-daijiejue";
            break;
        default:
            break;
        }
        return pageName;
    }

	private void loadFirstPage() {
		setContentVisible(true);
		fetchProblems(0);
	}

	public void refresh(){
		setContentVisible(true);
		fetchProblems(0);
	}

	/**
	 * Builds the query for one page of 10 items and sends it. The response handler receives this
	 * fragment, a log label and the offset.
	 */
	void fetchProblems(final int offset) {
		final String url = "/wenda/problems";

		final RequestParams params = new RequestParams();
		// Tab -1 filters by status 0 instead of by type.
		if(typeTag !=-1) {
			params.put("type", String.valueOf(typeTag));//type:-1表示待解决
		}else{
			params.put("status", "0");//status 0表示待解决
		}
		params.put("limit", "10");
		params.put("stage", LibSettings.getStage());
		String subject = LibSettings.getForumSubject();
		// A subject ending in "all" sends no kemu filter.
		if (!subject.endsWith("all")) {
			params.put("kemu", subject);
		}
		params.put("offset", String.valueOf(offset));
		// A later page also sends the raw time of the last loaded item, so problems must be
		// non-empty here.
		if (offset > 0) {
			params.put("timestamp", problems.getLast().getRawTime());
		}
		Logger2.debug(params.toString());

		ApiClient.get(url, params, new AskXueBaResponseHandler(this,
				"[FetchProblemsQuestion](  " + url + ")", offset));
	}

	private void initViews(Context context) {

		DisplayMetrics dm = getResources().getDisplayMetrics();

		int headsize = (int) getResources().getDimension(R.dimen.head_size);
		int padding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 16, dm);

		// The width leaves room for two head sizes and 16dp. For example, at 1080 px wide with a
		// 120 px head and 48 px padding, the width is 792. The height is then 9*792/16 = 445 after
		// integer division, a 16:9 ratio.
		imageWidth = dm.widthPixels - 2 * headsize - padding;
		imageHeight = 9 * imageWidth / 16;
		Logger2.info("calculate image size : mImageWidth = " + imageWidth
				+ "  ; mImageHeight = " + imageHeight);

		Bundle bundle = getArguments();
		// Only tab 0 shows the declaration banner and gives it a click handler.
		if(bundle!=null && bundle.getInt("type-tag")==0){
			include_declaration.setVisibility(View.VISIBLE);
			include_declaration.setOnClickListener(new SocialRuleClickListener(this));
		}else{
			include_declaration.setVisibility(View.GONE);
		}
		adapter = new AskXueBaFragment$AskXueBaAdapter(this, problems, context);
		mListView.getRefreshableView().setAdapter(adapter);
		mListView.setOnRefreshListener(refreshListener);
		mListView.setLongClickable(false);
		ImageLoader.attachToList(mListView.getRefreshableView());

		// The progress view is added beside the list and set as its empty view, so it appears
		// while problems is empty.
		final CircleBlueProgress progress = new CircleBlueProgress(context);
		progress.setOnClickListener(new AskXueBaTabClickListener(this));
		((ViewGroup) mListView.getParent()).addView(progress);
		mListView.getRefreshableView().setEmptyView(progress);
        mListView.setBackgroundColor(Color.TRANSPARENT);
		mListView.getRefreshableView().setBackgroundColor(Color.TRANSPARENT);
		// divider:pass the transparent color
		mListView.getRefreshableView().setDivider(new ColorDrawable(0));//#00000000
		mListView.getRefreshableView().setScrollBarStyle(
				View.SCROLLBARS_OUTSIDE_OVERLAY);

		// The same 8dp value serves as both divider height and side padding.
		int dividerSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 8,
				getResources().getDisplayMetrics());
		mListView.getRefreshableView().setDividerHeight(dividerSize);
		mListView.getRefreshableView().setPadding(dividerSize, 0, dividerSize, 0);
		// Starts with the list hidden and the loading spinner shown.
		mListView.setVisibility(View.GONE);
		loadingSpinner.setVisibility(View.VISIBLE);
	}

	private final OnRefreshListener refreshListener = new AskXueBaPullListener(this);

	/**
	 * Offset 0 replaces the list and a larger offset appends. Gson maps only fields marked with
	 * Expose, into the list type from AskListTypeToken.
	 */
	protected void addProblems(JSONArray response, int offset) {
		if (offset == 0) {
			problems.clear();
		}

		final GsonBuilder builder = new GsonBuilder();
		builder.excludeFieldsWithoutExposeAnnotation();
		final Gson gson = builder.create();
		Type type = new AskListTypeToken(this).getType();
		final ArrayList<Comment> tq = gson.fromJson(response.toString(), type);

		int lastSize = problems.size();
		problems.addAll(lastSize, tq);
		adapter.notifyDataSetChanged();

		int newSize = problems.size();

		Logger2.debug("lastSize is " + lastSize + "  newSize is " + newSize
				+ " .getFirstVisiblePosition() is "
				+ mListView.getRefreshableView().getFirstVisiblePosition());

		// After a later page adds rows, the list is repositioned one row past the current first
		// visible row, 5 px above that row's top. For example, first visible 3 with top -20
		// selects row 4 at -25.
		if (((newSize - lastSize) > 0) && offset != 0) {
			ListView listView = mListView.getRefreshableView();
			View topView = listView.getChildAt(0);
			int top = topView == null ? 0 : topView.getTop();
			int positionAfterAdded = listView.getFirstVisiblePosition() + 1;
			top -= 5;
			listView.setSelectionFromTop(positionAfterAdded, top);
		}
		// Ends the pull-to-refresh state in every case, including an empty page.
		mListView.onRefreshComplete();
	}

	/**
	 * 4096; only results with this request code are handled below.
	 */
	static final int REQUEST_CODE = 1 << 12;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger2.trace();

		// The returned Comment under "qtime" replaces only the answer count of the item at
		// "index-tag". An index outside the list is ignored.
		if (requestCode == REQUEST_CODE) {
			if (null != data) {
				final Bundle bundle = data.getExtras();
				if (null != bundle) {
					Comment pr = (Comment) bundle.getSerializable("qtime");
					int pos = bundle.getInt("index-tag");
					if (pos >= 0 && pos < problems.size()) {
						problems.get(pos).setSolutionsTotal(
								pr.getSolutionsTotal());
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
	
	/**
	 * The flag selects the views: true hides the list and shows the spinner, false does the
	 * reverse. The swap runs later through postTask.
	 */
	void setContentVisible(boolean loading) {
		
		View toHide = loading ? mListView : loadingSpinner;

		View toShow = loading ? loadingSpinner : mListView;
		
		postTask(new AskXueBaDelayedRunnable(this, toHide, toShow));
	}
}
