/*
 * Binds the activity's view fields and click handlers to views looked up by resource id in a
 * source, after the base injector has bound its own fields. inject casts each view to its field's
 * type where needed and wires takeapicture and sendbutton to takePicture and sendAnswer through
 * debouncing listeners. reset nulls the same fields, so inject must run before the fields are
 * read.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class AnswerQuestionActivity$$ViewInjector<T extends AnswerQuestionActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // The base injector runs first, so fields declared in the base activity are bound before this
    // class's own fields.
    super.inject(finder, target, source);

    View view;
    // One lookup serves both the takeapicture field and its click listener, and the description
    // names both uses.
    view = finder.findRequiredView(source, R.id.takeapicture, "field 'takeapicture' and method 'takePicture'");
    target.takeapicture = finder.castView(view, R.id.takeapicture, "field 'takeapicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.takePicture(p0);
      }
    });
    target.mToolBar = finder.castView(finder.findRequiredView(source, R.id.answerquestion_toolbar, "field 'mToolBar'"), R.id.answerquestion_toolbar, "field 'mToolBar'");
    target.iv_photo = finder.castView(finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'"), R.id.iv_photo, "field 'iv_photo'");
    target.container = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.photo_container = finder.findRequiredView(source, R.id.photo_container, "field 'photo_container'");
    target.reportFab = finder.findRequiredView(source, R.id.reportFab, "field 'reportFab'");
    // sendbutton has no field and is looked up only to attach the sendAnswer listener, which is
    // why reset does not clear it.
    view = finder.findRequiredView(source, R.id.sendbutton, "method 'sendAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.sendAnswer(p0);
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.takeapicture = null;
    target.mToolBar = null;
    target.iv_photo = null;
    target.container = null;
    target.photo_container = null;
    target.reportFab = null;
  }
}
