/*
 * Binds the toolbar with id ask_toolbar into AskQuestionActivity.mToolBar after the base class
 * binds its own views, and reset clears that field after the base reset; findRequiredView fails
 * with the field description if the view is missing.
 */
package com.dralera.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class AskQuestionActivity$$ViewInjector<T extends com.dralera.android.activity.AskQuestionActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    target.mToolBar = 
      finder.castView((View) finder.findRequiredView(
        source, R.id.ask_toolbar, "field 'mToolBar'"), R.id.ask_toolbar, "field 'mToolBar'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.mToolBar = null;
  }
}
