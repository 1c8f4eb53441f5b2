/*
 * Shows a spinning icon and a random text inside a swipe refresh layout while it asks ItemProxy
 * for exercise items. onViewCreated sets up the animation and layout and reads the request
 * parameters from the arguments. It then calls loadContent, which registers a
 * LoadingResultListener as ItemProxy's callback and sends the request. onDestroy clears that
 * callback.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dralera.android.base.BaseFragment;
import com.dralera.android.base.BundleTransformer;
import com.dralera.android.offline.ItemProxy;
import com.dralera.android.proxy.TalkProxy;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.ToastUtil;
import com.telvivia.tifenapp.R;

public class LoadingFragment extends BaseFragment	implements SwipeRefreshLayout.OnRefreshListener {

	@InjectView(R.id.swipelayout) SwipeRefreshLayout mSwipeRefreshLayout;
	TextView contentText;
	ImageView loadingIcon;
	BundleTransformer loadingCallback;
	private int pageKemu;
	private String topic;
	private int taskType;
	private int subtype;
	private boolean nightMode;

	public static LoadingFragment newInstance(Bundle bundle) {
		LoadingFragment fragment = new LoadingFragment();
		if (bundle != null) {
			fragment.setArguments(bundle);
		}
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_loading, container, false);
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		contentText = (TextView) view.findViewById(R.id.tv_content);
		loadingIcon = (ImageView) view.findViewById(R.id.loading);
		// Rotates around the icon's centre, one turn per 1000 ms, accelerating within each turn
		// and repeating forever.
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(1000);
		rotateAnimation.setInterpolator(new AccelerateInterpolator());
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		loadingIcon.setAnimation(rotateAnimation);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.srp_one,R.color.srp_two,R.color.srp_three,R.color.srp_four);
		mSwipeRefreshLayout.setEnabled(true);
		mSwipeRefreshLayout.setRefreshing(false);
		Bundle bundle = getArguments();
		// Bundle.getInt returns 0 for a missing key, not -1. Without arguments topic stays null,
		// so loadContent takes its error branch.
		if (bundle != null) {
			pageKemu = bundle.getInt("pageKemu");
			topic = bundle.getString("topic");
			taskType = bundle.getInt("taskType");
			subtype = bundle.getInt("subtype");
			nightMode = bundle.getBoolean("nightMode");
		}
		// Right after setRefreshing(false) this check always passes, so the indicator ends up
		// showing.
		if (!mSwipeRefreshLayout.isRefreshing()) {
			Logger2.info("setRefreshing(true)");
			mSwipeRefreshLayout.setRefreshing(true);
		}
		loadContent();
	}

	/**
	 * Resets the background for the current night mode, the text and its click listener before
	 * sending, so the loading state looks the same on every call.
	 */
	final void loadContent() {
		int ids = nightMode ? R.color.night_wholepage_bg_color : R.color.day_wholepage_bg_color;
		mSwipeRefreshLayout.setBackgroundColor(getResources().getColor(ids));
		contentText.setText(TalkProxy.randomContent());
		contentText.setOnClickListener(null);
		loadingIcon.setVisibility(View.VISIBLE);
		// The listener is set before the request is sent, so it is in place when the request
		// completes.
		ItemProxy.setCallback(new LoadingResultListener(this));
		// Example: pageKemu 0, taskType 0 and a non-null topic pass; a topic of null fails
		// regardless of the ints.
		boolean flag = pageKemu != -1 && taskType != -1 && topic != null;
		if (flag) {
			ItemProxy.sendRequest(pageKemu, topic, taskType, subtype);
		} else {
			Logger2.error("Error param:pageKemu=" + pageKemu+ " ;taskType=" + taskType + " ;topic="+ topic);
			ToastUtil.show("请返回重试,数据出现了错误", R.drawable.supertoast_red);
			// On bad parameters a toast is shown and the hosting activity is finished.
			getActivity().finish();
		}
	}

	public void setLoadingCallback(BundleTransformer callback) {
		this.loadingCallback = callback;
	}

	@Override
	public void onRefresh() {
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the listener registered in loadContent, so a late result is not delivered to
		// this destroyed fragment.
		ItemProxy.clearCallback();
	}
}
