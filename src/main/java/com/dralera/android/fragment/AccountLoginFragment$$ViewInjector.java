/*
 * Binds AccountLoginFragment's views from the inflated layout. The phone, password and eye-toggle
 * fields are looked up and cast. The login, register and forgot-password buttons each get a
 * debouncing listener that forwards to target.onClick, and reset clears only the three fields.
 */
package com.dralera.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.dralera.android.R;

public class AccountLoginFragment$$ViewInjector<T extends AccountLoginFragment> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // The quoted text names the field in the exception raised when the view is absent or of the
    // wrong type.
    target.et_phone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
    target.et_pwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'"), R.id.et_pwd, "field 'et_pwd'");
    target.cb_eye = finder.castView(finder.findRequiredView(source, R.id.cb_eye, "field 'cb_eye'"), R.id.cb_eye, "field 'cb_eye'");
    View view;
    // The three buttons are bound for their clicks only, with no field; a missing id still makes
    // findRequiredView throw.
    view = finder.findRequiredView(source, R.id.bt_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_forget_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.et_phone = null;
    target.et_pwd = null;
    target.cb_eye = null;
  }
}
