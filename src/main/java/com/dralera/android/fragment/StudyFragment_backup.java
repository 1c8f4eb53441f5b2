/*
 * Shows a study page with an auto-scrolling banner above the content and can swap in a module
 * fragment. onViewCreated attaches the adapter and indicator, sets the action bar, then starts
 * loading from "/stream/top?sender=a_wenda" through ApiClient. onRefresh, the SwipeRefreshLayout
 * callback, repeats that load. streamHandler is created on the first load and reused for every
 * later request.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.dralera.android.entity.Stream;
import com.dralera.android.web.ApiClient;
import com.dralera.android.web.JsonFileCache;
import com.dralera.widget.circlescroller.CircleScrollIndicator;
import com.dralera.widget.circlescroller.CircleScrollView;
import com.telvivia.tifenapp.R;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyFragment_backup extends ActionBarFragment implements SwipeRefreshLayout.OnRefreshListener {
	private StreamTopCallback streamHandler;
	BannerPagerAdapter adapter;
	@InjectView(R.id.circle_scroll_view)
	CircleScrollView mCircleScrollView;
	@InjectView(R.id.circle_scroll_indicator)
	CircleScrollIndicator mCircleScrollIndicator;

	final LinkedList<Stream> streams = new LinkedList<Stream>();

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_study, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		adapter = new BannerPagerAdapter(this, getActivity());
		mCircleScrollView.setAdapter(adapter);
		mCircleScrollIndicator.setCircleScrollView(mCircleScrollView);
		// Auto-scroll starts only after the adapter and indicator are attached to the scroll view.
		mCircleScrollView.startAutoScroll();

		setActionBarTitle("提分", false);
		messagePoint.setVisibility(View.VISIBLE);
		messageView.setVisibility(View.VISIBLE);
		messageView.setOnClickListener(new ReloadClickListener(this));

		// performClick runs the listener just set on messageView immediately, then onRefresh
		// starts the first stream load.
		messageView.performClick();
		onRefresh();
	}

	@Override
	public void onRefresh() {
		loadStreams();
	}

	private void loadStreams() {
		// On the first load only, the handler is created and fed the cached JSON for the same path
		// synchronously, so data can show before the network answers. Later refreshes skip the
		// cache. A JSONException from cached data is printed, and the request is still sent.
		if (streamHandler == null) {
			streamHandler = new StreamTopCallback(this);
			JSONObject jso;
			// 先用缓存的数据填充
			if ((jso = JsonFileCache.loadJson("/stream/top?sender=a_wenda")) != null) {
				try {
					streamHandler.onDataReceived(jso);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		RequestParams requestParams = new RequestParams();
		// Sends limit=5 with the request, reusing the same handler for both cached and network
		// data.
		requestParams.put("limit", 5);
		ApiClient.get("/stream/top?sender=a_wenda", requestParams, streamHandler);
	}

	/**
	 * 替换为 模块化 页面
	 */
	final void showModule() {
		// Removes any course-module fragment, then shows an existing study-module fragment or adds
		// a new one into content_frame on the back stack, all in one committed transaction.
		setActionBarTitle("提分", false);
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment f = fm.findFragmentByTag("fragment_course_module");
		if (f != null) {
			ft.remove(f);
		}
		f = fm.findFragmentByTag("fragment_study_module");
		if (f != null) {
			ft.show(f);
		} else {
			ft.add(R.id.content_frame, new StudyModuleFragment(),
					"fragment_study_module").addToBackStack((String) null);
		}
		ft.commit();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
