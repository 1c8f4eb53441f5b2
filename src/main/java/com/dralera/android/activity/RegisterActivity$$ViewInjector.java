/*
 * Binds RegisterActivity's views once its layout is set. inject looks up each required view by id
 * and casts it into the matching field. For the two code buttons, the register button and the back
 * arrow, it attaches a debouncing click listener that forwards to target.onClick. reset clears the
 * eight view fields but leaves the listeners on the views.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.dralera.android.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not of the field's type; the quoted text names the field in those error messages.
    target.et_phone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
    target.et_code = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'et_code'"), R.id.et_code, "field 'et_code'");
    target.et_pwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'"), R.id.et_pwd, "field 'et_pwd'");
    View view;
    view = finder.findRequiredView(source, R.id.bt_message_code, "field 'btn_message_code' and method 'onClick'");
    target.btn_message_code = finder.castView(view, R.id.bt_message_code, "field 'btn_message_code'");
    // Every listener calls the same onClick, which tells the buttons apart by view id; the
    // debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_register, "field 'btn_register' and method 'onClick'");
    target.btn_register = finder.castView(view, R.id.bt_register, "field 'btn_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_voice, "field 'btn_voice_code' and method 'onClick'");
    target.btn_voice_code = finder.castView(view, R.id.button_voice, "field 'btn_voice_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_eye = finder.castView(finder.findRequiredView(source, R.id.cb_eye, "field 'cb_eye'"), R.id.cb_eye, "field 'cb_eye'");
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    // The back arrow has no field, so only its listener is bound, and reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.et_phone = null;
    target.et_code = null;
    target.et_pwd = null;
    target.btn_message_code = null;
    target.btn_register = null;
    target.btn_voice_code = null;
    target.cb_eye = null;
    target.tv_title = null;
  }
}
