/*
 * Binds the nine views of BindPhoneActivity by id into its fields after the base binding, and
 * reset sets the same fields back to null after the base reset. Each lookup uses findRequiredView,
 * so a layout missing any of these ids fails with the field description, and castView converts the
 * view to the field's declared type.
 */
package com.dralera.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.dralera.android.view.CleanableEditText;
import com.telvivia.tifenapp.R;

public class BindPhoneActivity$$ViewInjector<T extends com.dralera.android.activity.BindPhoneActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    target.input_vaild_code = 
      finder.castView((View) finder.findRequiredView(
        source, R.id.input_vaild_code, "field 'input_vaild_code'"), R.id.input_vaild_code, "field 'input_vaild_code'");
    target.btnresend = 
      finder.castView((View) finder.findRequiredView(
        source, R.id.btnresend, "field 'btnresend'"), R.id.btnresend, "field 'btnresend'");
    target.vaild_code = 
      finder.castView((View) finder.findRequiredView(
        source, R.id.vaild_code, "field 'vaild_code'"), R.id.vaild_code, "field 'vaild_code'");
    target.phone_numble = 
      finder.castView((View) finder.findRequiredView(
        source, R.id.phone_numble, "field 'phone_numble'"), R.id.phone_numble, "field 'phone_numble'");
    // Field name and id differ here: the id is phont_layout, while the error description names
    // phoneno_layout.
    target.phoneno_layout = 
      finder.castView((View) finder.findRequiredView(
        source, R.id.phont_layout, "field 'phoneno_layout'"), R.id.phont_layout, "field 'phoneno_layout'");
    target.vaild_layout = 
      finder.castView((View) finder.findRequiredView(
        source, R.id.vaild_layout, "field 'vaild_layout'"), R.id.vaild_layout, "field 'vaild_layout'");
    // The id phone_input is bound to the CleanableEditText field phone_input_numble, so the id and
    // field name do not match.
    target.phone_input_numble = 
      finder.castView((View) finder.findRequiredView(
        source, R.id.phone_input, "field 'phone_input_numble'"), R.id.phone_input, "field 'phone_input_numble'");
    target.phone_login_btn = 
      finder.castView((View) finder.findRequiredView(
        source, R.id.phone_login_btn, "field 'phone_login_btn'"), R.id.phone_login_btn, "field 'phone_login_btn'");
    target.mToolBar = 
      finder.castView((View) finder.findRequiredView(
        source, R.id.bindphone_toolbar, "field 'mToolBar'"), R.id.bindphone_toolbar, "field 'mToolBar'");
  }

  /**
   * Nulls every field set in inject so the activity holds no view references after reset; a field
   * added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.input_vaild_code = null;
    target.btnresend = null;
    target.vaild_code = null;
    target.phone_numble = null;
    target.phoneno_layout = null;
    target.vaild_layout = null;
    target.phone_input_numble = null;
    target.phone_login_btn = null;
    target.mToolBar = null;
  }
}
