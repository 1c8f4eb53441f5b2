/*
 * Binds the views of a ReadingTaskFragment's inflated layout to its fields and clears them again.
 * inject looks up each id in the source view, casts it to the field's type and stores it on the
 * target, and routes clicks on q_control to showDrag. reset sets the same five fields back to
 * null, so the fragment stops holding views from a destroyed layout.
 */
package com.dralera.android.reading;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dralera.android.R;

public class ReadingTaskFragment$$ViewInjector<T extends com.dralera.android.reading.ReadingTaskFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent, so the layout must contain every one of these
    // ids.
    view = finder.findRequiredView(source, R.id.content_slide, "field 'mSlideLayout'");
    target.mSlideLayout = finder.castView(view, R.id.content_slide, "field 'mSlideLayout'");
    view = finder.findRequiredView(source, R.id.q_desc, "field 'mQDesc'");
    target.mQDesc = finder.castView(view, R.id.q_desc, "field 'mQDesc'");
    view = finder.findRequiredView(source, R.id.q_control, "field 'mQControl' and method 'showDrag'");
    target.mQControl = finder.castView(view, R.id.q_control, "field 'mQControl'");
    // The debouncing listener ignores a click that follows too soon after another, so a quick
    // second tap does not toggle the panel straight back.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showDrag(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.content, "field 'articleLayout'");
    target.articleLayout = finder.castView(view, R.id.content, "field 'articleLayout'");
    view = finder.findRequiredView(source, R.id.base_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.base_view_pager, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    target.mSlideLayout = null;
    target.mQDesc = null;
    target.mQControl = null;
    target.articleLayout = null;
    target.mViewPager = null;
  }
}
