/*
 * Wires TaskTipActivity for ButterKnife. inject runs the parent binder, fills the five text fields
 * from their required views, and gives the start and ignore buttons debounced click listeners that
 * call setOnClickTaskStart and setOnClickTaskCancle on the activity. reset clears only the fields;
 * the click listeners stay on the views.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class TaskTipActivity$$ViewInjector<T extends com.dralera.android.activity.TaskTipActivity> extends BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Every lookup is required, so a layout missing any of these IDs makes inject fail with the
    // quoted description.
    view = finder.findRequiredView(source, R.id.task_ref_tv, "field 'task_ref_tv'");
    target.task_ref_tv = finder.castView(view, R.id.task_ref_tv, "field 'task_ref_tv'");
    view = finder.findRequiredView(source, R.id.task_alerttime_tv, "field 'task_alerttime'");
    target.task_alerttime = finder.castView(view, R.id.task_alerttime_tv, "field 'task_alerttime'");
    view = finder.findRequiredView(source, R.id.task_count, "field 'task_count'");
    target.task_count = finder.castView(view, R.id.task_count, "field 'task_count'");
    view = finder.findRequiredView(source, R.id.tips_tv1, "field 'tips_tv1'");
    target.tips_tv1 = finder.castView(view, R.id.tips_tv1, "field 'tips_tv1'");
    view = finder.findRequiredView(source, R.id.tips_tv2, "field 'tips_tv2'");
    target.tips_tv2 = finder.castView(view, R.id.tips_tv2, "field 'tips_tv2'");
    // The start button is looked up only to attach its listener and is not stored in a field.
    view = finder.findRequiredView(source, R.id.task_start_btn, "method 'setOnClickTaskStart'");
    // The debouncing listener drops clicks that follow too soon after one already handled, so a
    // double tap does not launch SplashActivity twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.setOnClickTaskStart();
        }
      });
    view = finder.findRequiredView(source, R.id.task_ignore_btn, "method 'setOnClickTaskCancle'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Cancelling only closes the activity.
          target.setOnClickTaskCancle();
        }
      });
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    target.task_ref_tv = null;
    target.task_alerttime = null;
    target.task_count = null;
    target.tips_tv1 = null;
    target.tips_tv2 = null;
  }
}
