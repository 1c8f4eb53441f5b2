/*
 * Binds the school-picker screen's views to the activity's fields after the base class has bound
 * its own, and routes list item taps to the activity's itemClick. reset clears the same five
 * fields, so the activity keeps no view references after it runs.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.telvivia.tifenapp.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ProfileSchoolActivity$$ViewInjector<T extends com.dralera.android.activity.ProfileSchoolActivity> extends com.dralera.android.base.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // The base injector runs first, so fields declared in the base activity are bound before this
    // screen's views.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.school_toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.school_toolbar, "field 'mToolBar'");
    // findRequiredView fails with an error naming the description when the id is not in the
    // inflated layout, so every id looked up here must exist in that layout.
    view = finder.findRequiredView(source, R.id.search_result, "field 'search_result' and method 'itemClick'");
    target.search_result = finder.castView(view, R.id.search_result, "field 'search_result'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          // Only the tapped position is passed on; the parent, row view and row id are dropped.
          target.itemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.search_school, "field 'search_school'");
    target.search_school = finder.castView(view, R.id.search_school, "field 'search_school'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'search_layout'");
    target.search_layout = finder.castView(view, R.id.search_layout, "field 'search_layout'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mToolBar = null;
    target.search_result = null;
    target.tv_tips = null;
    target.search_school = null;
    target.search_layout = null;
  }
}
