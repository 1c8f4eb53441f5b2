/*
 * Binds and unbinds the toolbar of ExerciseHistoryActivity. inject lets the base injector bind its
 * fields first, then requires the R.id.toolbar view to exist.
 */
package com.dralera.android.activity;

import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife.Finder;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class ExerciseHistoryActivity$$ViewInjector<T extends ExerciseHistoryActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    target.mToolBar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'"), R.id.toolbar, "field 'mToolBar'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Clears the toolbar reference after the base reset, so the target no longer holds the view.
    target.mToolBar = null;
  }
}
