/*
 * Binds LoadingFragment's swipe refresh layout. inject finds the required view by id and casts it
 * into mSwipeRefreshLayout, and reset sets that field back to null.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.tifenapp.R;

public class LoadingFragment$$ViewInjector<T extends LoadingFragment> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipelayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipelayout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void reset(T target) {
    target.mSwipeRefreshLayout = null;
  }
}
