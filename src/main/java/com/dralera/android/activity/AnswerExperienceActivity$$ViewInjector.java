/*
 * Binds the view with id toolbar into the activity's mToolBar field during inject, casting it to
 * the field's type, and sets that field back to null in reset so the activity stops holding the
 * view.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dralera.android.R;

public class AnswerExperienceActivity$$ViewInjector<T extends AnswerExperienceActivity>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
		target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
	}

	@Override
	public void reset(T target) {
		target.mToolBar = null;

	}
}
