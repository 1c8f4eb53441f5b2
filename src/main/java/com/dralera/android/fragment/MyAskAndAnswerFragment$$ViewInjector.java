/*
 * Binds the fragment's three required views from its inflated layout into the matching fields,
 * casting the list view to PullToRefreshListView; reset nulls the same three fields so they stop
 * referring to the old views.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dralera.android.pull2refresh.PullToRefreshListView;
import com.telvivia.tifenapp.R;

public class MyAskAndAnswerFragment$$ViewInjector<T extends MyAskAndAnswerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = view;
    view = finder.findRequiredView(source, R.id.aalistview, "field 'mListView'");
    target.mListView = (PullToRefreshListView) finder.castView(view, R.id.aalistview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.include_declaration, "field 'include_declaration'");
    target.include_declaration = view;
  }

  @Override public void reset(T target) {
    target.loading = null;
    target.mListView = null;
    target.include_declaration = null;
  }
}
