/*
 * Binds expandable_layout to mExpandableLayout after the base activity's bindings, failing if the
 * id is missing, and clears the field in reset.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.telvivia.tifenapp.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SamplesActivity$$ViewInjector<T extends com.dralera.android.activity.SamplesActivity> extends com.dralera.android.base.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.expandable_layout, "field 'mExpandableLayout'");
    target.mExpandableLayout = finder.castView(view, R.id.expandable_layout, "field 'mExpandableLayout'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mExpandableLayout = null;
  }
}
