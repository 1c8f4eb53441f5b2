/*
 * Binds the two views of a HistoryQuestionFragment. inject looks each one up by id as a required
 * view and casts it into the target's field. reset sets both fields back to null so the fragment
 * no longer holds them.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.tifenapp.R;

public class HistoryQuestionFragment$$ViewInjector<T extends HistoryQuestionFragment> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_webview, "field 'mPullRefreshWebView'");
    target.mPullRefreshWebView = finder.castView(view, R.id.pull_refresh_webview, "field 'mPullRefreshWebView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty, "field 'mEmptyView'");
  }

  @Override public void reset(T target) {
    target.mPullRefreshWebView = null;
    target.mEmptyView = null;
  }
}
