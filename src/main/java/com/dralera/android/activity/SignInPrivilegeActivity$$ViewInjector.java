/*
 * Binds SignInPrivilegeActivity's toolbar and sign-in button to their layout views and attaches
 * the button's click listener, after the superclass has bound its own views. ButterKnife.inject
 * runs inject, and reset clears the same two fields.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class SignInPrivilegeActivity$$ViewInjector<T extends SignInPrivilegeActivity>
    extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.privilege_toolbar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.privilege_toolbar, "field 'mToolBar'");
        // findRequiredView fails when the id is absent, so a layout without signin_btn breaks here
        // at inject time, using the quoted description in the error.
        view = finder.findRequiredView(source, R.id.signin_btn,
            "field 'sign_btn' and method 'goSignClick'");
        target.sign_btn = finder.castView(view, R.id.signin_btn, "field 'sign_btn'");
        view.setOnClickListener(new GoSignClickListener(this, target));
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.mToolBar = null;
        target.sign_btn = null;
    }
}
