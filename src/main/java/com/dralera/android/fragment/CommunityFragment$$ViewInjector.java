/*
 * Binds the views of the fragment's inflated layout to its fields: inject looks up each id in the
 * given source through the Finder and stores the result, and reset sets the same five fields to
 * null so the fragment no longer holds those views. inject has to run after the layout is inflated
 * and before any field is read.
 */
package com.dralera.android.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.dralera.android.view.TFRecyclerView;
import com.telvivia.tifenapp.R;

public class CommunityFragment$$ViewInjector<T extends CommunityFragment> implements Injector<T> {
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        // Every lookup here is required, so a layout missing one of these ids makes inject fail
        // instead of leaving a field null. The quoted field name identifies the field in that
        // failure.
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.covered_card_button, "field 'coveredCardButton'");
        target.coveredCardButton = finder.castView(view, R.id.covered_card_button, "field 'coveredCardButton'");
        // button_left and button_right are declared as plain View, so the found view is stored
        // without a cast.
        view = finder.findRequiredView(source, R.id.button_left, "field 'button_left'");
        target.button_left = view;
        view = finder.findRequiredView(source, R.id.button_right, "field 'button_right'");
        target.button_right = view;
    }

    /**
     * Clears exactly the fields that inject set, so both methods must change together when a
     * binding is added or removed.
     */
    @Override public void reset(T target) {
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.coveredCardButton = null;
        target.button_left = null;
        target.button_right = null;
    }
}
