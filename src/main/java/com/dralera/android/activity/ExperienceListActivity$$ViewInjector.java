/*
 * Binds and unbinds the views of ExperienceListActivity. inject runs the base injection first,
 * then requires both the R.id.addFab button and R.id.toolbar. reset clears both fields after the
 * base reset.
 */
package com.dralera.android.activity;

import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife.Finder;

import com.melnykov.fab.FloatingActionButton;
import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class ExperienceListActivity$$ViewInjector<T extends ExperienceListActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    // findRequiredView fails if the layout lacks addFab, so setupToolbar can use the field without
    // a null check.
    target.addFab = finder.castView(finder.findRequiredView(source, R.id.addFab, "field 'addFab'"), R.id.addFab, "field 'addFab'");
    target.mToolBar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'"), R.id.toolbar, "field 'mToolBar'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.addFab = null;
    target.mToolBar = null;
  }
}
