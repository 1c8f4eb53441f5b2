/*
 * Binds a CommunityAskAnswerFragment's views to its five annotated fields after the layout is
 * inflated. findRequiredView throws an exception naming the field when its id is absent, and
 * castView converts the found view to the field's declared type.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class CommunityAskAnswerFragment$$ViewInjector<T extends CommunityAskAnswerFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624243, "field 'rl_loading'");
    target.rl_loading = view;
    view = finder.findRequiredView(source, 2131624118, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131624118, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131624117, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, 2131624117, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, 2131624452, "field 'include_declaration'");
    target.include_declaration = view;
    view = finder.findRequiredView(source, 2131624378, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, 2131624378, "field 'tv_empty'");
  }

  @Override public void reset(T target) {
    // Clearing every field drops the fragment's view references; the fragment's setters check for
    // null before using them.
    target.rl_loading = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.include_declaration = null;
    target.tv_empty = null;
  }
}
