/*
 * Binds the about screen's toolbar. inject runs the base binding, then finds about_toolbar and
 * casts it into mToolBar, failing if the view is absent. reset undoes both steps and nulls the
 * field.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class AboutActivity$$ViewInjector<T extends AboutActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.about_toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.about_toolbar, "field 'mToolBar'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mToolBar = null;
  }
}
