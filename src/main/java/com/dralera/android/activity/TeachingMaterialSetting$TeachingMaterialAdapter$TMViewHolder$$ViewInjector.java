/*
 * Wires the tag and desc text views of one list row for ButterKnife. It implements Injector
 * directly because the row holder has no parent binder to call, and reset clears both fields.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.tifenapp.R;

public class TeachingMaterialSetting$TeachingMaterialAdapter$TMViewHolder$$ViewInjector<T extends com.dralera.android.activity.TeachingMaterialSetting$TeachingMaterialAdapter$TMViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups search the row view passed in as source, not an activity.
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
  }

  @Override
  public void reset(T target) {
    target.tag = null;
    target.desc = null;
  }
}
