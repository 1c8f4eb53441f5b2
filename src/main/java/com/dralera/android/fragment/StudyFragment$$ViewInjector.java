/*
 * Binds the fragment's recycler view and expandable layout fields from a source view, and reset
 * nulls both fields so the fragment holds no references to old views.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.tifenapp.R;

public class StudyFragment$$ViewInjector<T extends StudyFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing; the quoted field name is used only in that
    // error message.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.expandable_layout, "field 'mExpandableLayout'");
    target.mExpandableLayout = finder.castView(view, R.id.expandable_layout, "field 'mExpandableLayout'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.mExpandableLayout = null;
  }
}
