/*
 * Binds only the toolbar of an OthersQuestionsActivity. inject finds the required view by id,
 * casts it to the field's type and stores it, and reset clears the field.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

public class OthersQuestionsActivity$$ViewInjector<T extends com.dralera.android.activity.OthersQuestionsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624179, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, 2131624179, "field 'mToolBar'");
  }

  @Override public void reset(T target) {
    target.mToolBar = null;
  }
}
