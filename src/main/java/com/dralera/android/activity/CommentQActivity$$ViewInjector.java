/*
 * Binds the four required views of CommentQActivity by id: the toolbar, the picture button, the
 * comment edit box and the send button. It does this after the base injector binds its own fields,
 * and reset clears them again. findRequiredView fails with an exception when an id is missing from
 * the inflated layout.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class CommentQActivity$$ViewInjector<T extends com.dralera.android.activity.CommentQActivity> extends BaseActivity$$ViewInjector<T>  {

  @Override public void inject(Finder finder, final T target, Object source) {
    // The base injector runs first, so the inherited views are bound before these.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.takeapicture, "field 'takeapicture'");
    target.takeapicture = finder.castView(view, R.id.takeapicture, "field 'takeapicture'");
    view = finder.findRequiredView(source, R.id.sendedit, "field 'sendedit'");
    target.sendedit = finder.castView(view, R.id.sendedit, "field 'sendedit'");
    view = finder.findRequiredView(source, R.id.sendbutton, "field 'sendbutton'");
    target.sendbutton = finder.castView(view, R.id.sendbutton, "field 'sendbutton'");
  }

  @Override public void reset(T target) {
    // The base reset runs first. These fields are then set to null, so the activity holds no views
    // after reset.
    super.reset(target);

    target.mToolBar = null;
    target.takeapicture = null;
    target.sendedit = null;
    target.sendbutton = null;
  }
}
