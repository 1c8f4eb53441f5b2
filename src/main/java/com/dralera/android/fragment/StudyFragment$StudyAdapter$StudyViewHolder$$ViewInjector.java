/*
 * Fills the seven view fields of a study list row from its item view. Each id is looked up as
 * optional, so a row layout that lacks some of these ids leaves those fields null instead of
 * failing. reset nulls all seven fields again.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.tifenapp.R;

public class StudyFragment$StudyAdapter$StudyViewHolder$$ViewInjector<T extends StudyFragment$StudyAdapter$StudyViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A null description tells the finder that the view is not required, and castView then passes
    // a missing view through as null.
    view = finder.findOptionalView(source, R.id.title, null);
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findOptionalView(source, R.id.desc, null);
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findOptionalView(source, R.id.submit, null);
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findOptionalView(source, R.id.tv, null);
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findOptionalView(source, R.id.course_flag, null);
    target.course_flag = finder.castView(view, R.id.course_flag, "field 'course_flag'");
    view = finder.findOptionalView(source, R.id.circle_scroll_view, null);
    target.circleScrollView = finder.castView(view, R.id.circle_scroll_view, "field 'circleScrollView'");
    view = finder.findOptionalView(source, R.id.circle_scroll_indicator, null);
    target.indicator = finder.castView(view, R.id.circle_scroll_indicator, "field 'indicator'");
  }

  /**
   * Clears every injected field so the holder keeps no reference to views from an earlier layout.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.desc = null;
    target.submit = null;
    target.tv = null;
    target.course_flag = null;
    target.circleScrollView = null;
    target.indicator = null;
  }
}
