/*
 * Looks up the plan screen's views in the source and wires them into a WorkOutPlanActivity. inject
 * fills the two TextView fields and puts click listeners on three buttons, and reset clears the
 * fields again. inject must run after the layout is set, since every lookup is required and a
 * missing id fails there.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

/**
 * Binds the two counts and the three buttons of the plan screen to their debounced listeners.
 */
public class WorkOutPlanActivity$$ViewInjector<T extends WorkOutPlanActivity> extends BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own views first, so the base's fields are set before this screen's.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.plan_count, "field 'planCount'");
    target.planCount = finder.castView(view, R.id.plan_count, "field 'planCount'");
    view = finder.findRequiredView(source, R.id.plan_wrong, "field 'planWrong'");
    target.planWrong = finder.castView(view, R.id.plan_wrong, "field 'planWrong'");
    // The quoted method name is only what the lookup names in its error if the button is missing;
    // each listener gets this injector and the target.
    view = finder.findRequiredView(source, R.id.plan_ask_teacher, "method 'askForTeacherClick'");
    view.setOnClickListener(new AskTeacherClickListener(this, target));
    view = finder.findRequiredView(source, R.id.plan_continue, "method 'continueExerciseClick'");
    view.setOnClickListener(new ContinueExerciseClickListener(this, target));
    view = finder.findRequiredView(source, R.id.plan_study_plan, "method 'setStudyPlanClick'");
    view.setOnClickListener(new StudyPlanClickListener2(this, target));
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    // Only the fields are nulled; the click listeners set in inject stay on the buttons.
    target.planCount = null;
    target.planWrong = null;
  }
}
