/*
 * Binds the settings screen's toolbar, two toggle buttons and version text after the base binding,
 * and wires their listeners. Toggle changes go to autoSwitch or recivedSwitch with the button and
 * its new state. Taps on the version text and on the rate, share, about and logout rows go to the
 * matching activity methods. Those four rows get listeners but no fields, so reset nulls only the
 * four bound fields.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.telvivia.tifenapp.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SettingActivity$$ViewInjector<T extends com.dralera.android.activity.SettingActivity> extends com.dralera.android.base.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.setting_toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.setting_toolbar, "field 'mToolBar'");
    // A checked-change listener also fires when setChecked changes the state from code, not only
    // when the user taps.
    view = finder.findRequiredView(source, R.id.autoswitch, "field 'autoswitch' and method 'autoSwitch'");
    target.autoswitch = finder.castView(view, R.id.autoswitch, "field 'autoswitch'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.autoSwitch(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.messageswitch, "field 'messageswitch' and method 'recivedSwitch'");
    target.messageswitch = finder.castView(view, R.id.messageswitch, "field 'messageswitch'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.recivedSwitch(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_update_version, "field 'tv_update_version' and method 'updateVersion'");
    target.tv_update_version = finder.castView(view, R.id.tv_update_version, "field 'tv_update_version'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.updateVersion(p0);
        }
      });
    // Only a listener is set here; the view is not stored on the activity.
    view = finder.findRequiredView(source, R.id.mark, "method 'markApp'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.markApp(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share, "method 'shareApp'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.shareApp(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.about, "method 'showAbout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showAbout(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_status, "method 'logoutClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.logoutClick(p0);
        }
      });
  }

  /**
   * Listeners stay on the views; only the field references are cleared.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mToolBar = null;
    target.autoswitch = null;
    target.messageswitch = null;
    target.tv_update_version = null;
  }
}
