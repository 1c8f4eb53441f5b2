/*
 * Binds the views of an OthersActivity to its fields and wires two click handlers. inject looks
 * each view up by id in the given source, casts it where the field has a narrower type than View,
 * and stores it on the target. reset clears the same eight fields so the target no longer holds
 * the views.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

public class OthersActivity$$ViewInjector<T extends com.dralera.android.activity.OthersActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. When no view has that id, ButterKnife fails the injection, and the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, 2131624179, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, 2131624179, "field 'mToolBar'");
    view = finder.findRequiredView(source, 2131624260, "field 'header'");
    // header and loading are declared as plain View, so the found view is stored without a cast.
    target.header = view;
    view = finder.findRequiredView(source, 2131624261, "field 'head_icon'");
    target.head_icon = finder.castView(view, 2131624261, "field 'head_icon'");
    view = finder.findRequiredView(source, 2131624262, "field 'nickText'");
    target.nickText = finder.castView(view, 2131624262, "field 'nickText'");
    view = finder.findRequiredView(source, 2131624263, "field 'fameText'");
    target.fameText = finder.castView(view, 2131624263, "field 'fameText'");
    view = finder.findRequiredView(source, 2131624266, "field 'ask_count'");
    target.ask_count = finder.castView(view, 2131624266, "field 'ask_count'");
    view = finder.findRequiredView(source, 2131624270, "field 'answer_count'");
    target.answer_count = finder.castView(view, 2131624270, "field 'answer_count'");
    view = finder.findRequiredView(source, 2131624204, "field 'loading'");
    target.loading = view;
    view = finder.findRequiredView(source, 2131624264, "method 'showAskList'");
    // ButterKnife's debouncing listener ignores a repeat click that arrives right after the first,
    // so a quick double tap opens the list screen only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showAskList(p0);
        }
      });
    view = finder.findRequiredView(source, 2131624268, "method 'showAnswerList'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showAnswerList(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mToolBar = null;
    target.header = null;
    target.head_icon = null;
    target.nickText = null;
    target.fameText = null;
    target.ask_count = null;
    target.answer_count = null;
    target.loading = null;
  }
}
