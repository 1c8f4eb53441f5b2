/*
 * Lists one other user's questions or answers in a pull-to-refresh list. Every load (the first
 * one, a top pull or a bottom pull) goes through fetch with an offset. Every reply, good or
 * failed, ends in done, which hides the spinner, repaints and ends the pull animation.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.dralera.android.LibSettings;
import com.dralera.android.base.BaseFragment;
import com.dralera.android.base.ListBaseAdapter;
import com.dralera.android.entity.Comment;
import com.dralera.android.pull2refresh.OnRefreshListener;
import com.dralera.android.pull2refresh.PullDirection;
import com.dralera.android.pull2refresh.PullToRefreshListView;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.ApiResponseHandler;
import com.telvivia.tifenapp.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Another user's questions (type 1) or answers (type 2), 10 a page: a top pull reloads, a bottom
 * pull loads the next page.
 */
public class OthersQuestionFragment extends BaseFragment implements OnRefreshListener {

	private final ArrayList<Comment> items = new ArrayList<Comment>();
	private PullToRefreshListView mListView;
	private View loading;
	private ListBaseAdapter adapter;
	private String listType;

	/**
	 * The user code and type travel only in the arguments bundle, so they survive the fragment
	 * being recreated.
	 */
	public static OthersQuestionFragment newInstance(String userCode, int type) {
		OthersQuestionFragment fragment = new OthersQuestionFragment();
		Bundle args = new Bundle();
		args.putString("user-code", userCode);
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_askxueba_page, container, false);
		mListView = (PullToRefreshListView) root.findViewById(R.id.aalistview);
		loading = root.findViewById(R.id.loading);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Any type other than 2 means "problems". The same string is both the last URL segment and
		// the key of the array in the reply.
		listType = getArguments().getInt("type") == 2 ? "solutions" : "problems";
		adapter = new ListBaseAdapter(items, getActivity()) {
			@Override
			public View createItemView(int pos, View convertView, ViewGroup parent) {
				// Rows are recycled: a non-null convertView is reused and only its texts are
				// rewritten.
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_myaskandanswer, parent, false);
				}
				// The tag slot shows the subject when the problem type is "timu" and the tag
				// otherwise. The reply slot shows the total followed by a fixed suffix.
				Comment item = (Comment) getItem(pos);
				((TextView) convertView.findViewById(R.id.qTag)).setText("timu".equals(item.getProblemType()) ? item.getKemu() : item.getTag());
				((TextView) convertView.findViewById(R.id.qTime)).setText(item.getTime());
				((TextView) convertView.findViewById(R.id.qContent)).setText(item.getContent());
				((TextView) convertView.findViewById(R.id.qReply)).setText(item.getSolutionsTotal() + " 回答");
				return convertView;
			}
		};
		mListView.getRefreshableView().setAdapter(adapter);
		mListView.setOnRefreshListener(this);
		fetch(0);
	}

	@Override
	public void onRefresh(PullDirection direction) {
		// A bottom pull asks from the number of items already held; for example, with 20 loaded
		// the next request uses offset 20. A top pull restarts at 0.
		fetch(direction == PullDirection.BOTTOM ? items.size() : 0);
	}

	private void fetch(final int offset) {
		String url = "/wenda/users/" + getArguments().getString("user-code") + "/" + listType;
		RequestParams params = new RequestParams();
		params.put("limit", 10);
		params.put("stage", LibSettings.getStage());
		params.put("offset", String.valueOf(offset));
		ApiClient.get(url, params, new ApiResponseHandler("[FetchOthers](" + url + ")") {
			@Override
			public void onDataReceived(JSONObject json) {
				// Only a reload clears the list, and it does so here rather than before the
				// request, so the old rows stay on screen until the reply arrives.
				if (offset == 0) {
					items.clear();
				}
				// Only Comment fields annotated with @Expose are filled from the array.
				List<Comment> page = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
						.fromJson(json.optJSONArray(listType).toString(), new TypeToken<List<Comment>>() {}.getType());
				items.addAll(page);
				done();
			}

			@Override
			public void onRequestFailed(int status) {
				// The base handler sees the failure first. The list is then still closed out, so
				// the pull indicator stops either way.
				super.onRequestFailed(status);
				done();
			}
		});
	}

	private void done() {
		loading.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();
		mListView.onRefreshComplete();
	}
}
