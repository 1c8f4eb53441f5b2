/*
 * Binds the toolbar, the letter side bar and the letter dialog TextView of a ProvinceActivity by
 * id, casting each to its field type. All three are cleared in reset. The province ListView is not
 * bound here; the activity looks it up itself.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ProvinceActivity$$ViewInjector<T extends com.dralera.android.activity.ProvinceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624316, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, 2131624316, "field 'mToolbar'");
    view = finder.findRequiredView(source, 2131624319, "field 'sideBar'");
    target.sideBar = finder.castView(view, 2131624319, "field 'sideBar'");
    view = finder.findRequiredView(source, 2131624318, "field 'dialog'");
    target.dialog = finder.castView(view, 2131624318, "field 'dialog'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
    target.sideBar = null;
    target.dialog = null;
  }
}
