/*
 * Fills FeedBackActivity's view fields from the inflated layout after the base activity's own
 * bindings, and puts click listeners on the send button and the xuebacard view; reset undoes only
 * the field assignments. Each lookup goes through the finder, which searches source for the id and
 * fails with the quoted description when the view is not there.
 */
package com.dralera.android.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class FeedBackActivity$$ViewInjector<T extends FeedBackActivity> extends BaseActivity$$ViewInjector<T> {
    @SuppressWarnings("unchecked") @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mToolBar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        // The send button and xuebacard views are looked up only to attach listeners, so no field
        // keeps them and reset has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.btn_sendmessage, "method 'send'");
        view.setOnClickListener(
                new FeedBackSendClickListener(this, target));
        view = finder.findRequiredView(source, R.id.xuebacard, "method 'xuebacard'");
        view.setOnClickListener(
                new FeedBackCardClickListener(this, target));
    }

    @Override public void reset(T target) {
        super.reset(target);
        target.mToolBar = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
