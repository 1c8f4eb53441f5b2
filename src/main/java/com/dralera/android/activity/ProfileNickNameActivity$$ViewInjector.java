/*
 * Binds the toolbar and nickname input of a ProfileNickNameActivity by id after the base class's
 * binding, and clears both fields on reset. If either id is missing from the layout, inject fails.
 */
package com.dralera.android.activity;

import butterknife.ButterKnife;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class ProfileNickNameActivity$$ViewInjector<T extends ProfileNickNameActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    target.mToolBar = finder.castView(finder.findRequiredView(source, R.id.profile_nickname_toolbar, "field 'mToolBar'"), R.id.profile_nickname_toolbar, "field 'mToolBar'");
    target.et_username = finder.castView(finder.findRequiredView(source, R.id.et_username, "field 'et_username'"), R.id.et_username, "field 'et_username'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mToolBar = null;
    target.et_username = null;
  }
}
