/*
 * Wires StudyPlanActivity's views for ButterKnife. inject first runs the parent binder, then finds
 * each required view by ID and casts it into the matching activity field. reset runs the parent
 * reset and clears the same four fields, so the activity no longer holds its views.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class StudyPlanActivity$$ViewInjector<T extends com.dralera.android.activity.StudyPlanActivity> extends BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView raises an error naming the quoted field if the inflated layout lacks this
    // ID, so every ID here must exist in the layout.
    view = finder.findRequiredView(source, R.id.studyplan_toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.studyplan_toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.timeset, "field 'timeset'");
    target.timeset = finder.castView(view, R.id.timeset, "field 'timeset'");
    view = finder.findRequiredView(source, R.id.studynumber_tv, "field 'mOnlyTextView'");
    target.mOnlyTextView = finder.castView(view, R.id.studynumber_tv, "field 'mOnlyTextView'");
    view = finder.findRequiredView(source, R.id.timelayout, "field 'timelayout'");
    // No cast is needed because timelayout is declared as a plain View.
    target.timelayout = view;
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    target.mToolBar = null;
    target.timeset = null;
    target.mOnlyTextView = null;
    target.timelayout = null;
  }
}
