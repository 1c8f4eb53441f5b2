/*
 * Binds circle_scroll_view and circle_scroll_indicator from the source into StudyFragment_backup's
 * two fields, casting each to its field's type. findRequiredView fails with the description text
 * if either id is absent, and reset nulls both fields.
 */
package com.dralera.android.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.tifenapp.R;

public class StudyFragment_backup$$ViewInjector<T extends com.dralera.android.fragment.StudyFragment_backup> implements Injector<T> {

  @Override public void inject(Finder finder, T target, Object source) {
    target.mCircleScrollView = finder.castView(finder.findRequiredView(source, R.id.circle_scroll_view, "field 'mCircleScrollView'"), R.id.circle_scroll_view, "field 'mCircleScrollView'");
    target.mCircleScrollIndicator = finder.castView(finder.findRequiredView(source, R.id.circle_scroll_indicator, "field 'mCircleScrollIndicator'"), R.id.circle_scroll_indicator, "field 'mCircleScrollIndicator'");
  }

  @Override public void reset(T target) {
    target.mCircleScrollView = null;
    target.mCircleScrollIndicator = null;
  }
}
