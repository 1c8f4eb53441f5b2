/*
 * Connects CommunityActivity to its layout. inject looks up each required view by id, casts it to
 * the declared type of its field and stores it. It also attaches a debounced click listener to the
 * back button, which calls the activity's finish(View). reset nulls the six view fields.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dralera.android.R;

public class CommunityActivity$$ViewInjector<T extends CommunityActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.community_indicator, "field 'titleIndicatorView'");
				target.titleIndicatorView = finder.castView(view, R.id.community_indicator, "field 'titleIndicatorView'");
		view = finder.findRequiredView(source, R.id.community_pager, "field 'mViewPager'");
		target.mViewPager = finder.castView(view, R.id.community_pager, "field 'mViewPager'");
		view = finder.findRequiredView(source, R.id.community_last_title_layout_point, "field 'left_msg_point'");
				// left_msg_point is declared as a plain View, so it is stored without a cast.
				target.left_msg_point = view;
		view = finder.findRequiredView(source, R.id.community_title_btn_right, "field 'tv_right'");
		target.tv_right = finder.castView(view, R.id.community_title_btn_right, "field 'tv_right'");
		view = finder.findRequiredView(source, R.id.community_title_btn_left, "field 'tv_left'");
		target.tv_left = finder.castView(view, R.id.community_title_btn_left, "field 'tv_left'");
		view = finder.findRequiredView(source, R.id.community_title_tv, "field 'tv_title'");
		target.tv_title = finder.castView(view, R.id.community_title_tv, "field 'tv_title'");
		// The back button has no field of its own; the found view is used only to attach the click
		// listener.
		view = finder.findRequiredView(source, R.id.ibtn_fanhui, "method 'finish'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			// Debounced so that a burst of rapid taps does not call finish repeatedly. The clicked
			// view is passed through to finish(View).
			@Override public void doClick(
					android.view.View p0
			) {
				target.finish(p0);
			}
		});
	}

	@Override
	public void reset(T target) {
		target.titleIndicatorView = null;
		target.mViewPager = null;
		target.left_msg_point = null;
		target.tv_right = null;
		target.tv_left = null;
		target.tv_title = null;

	}
}
