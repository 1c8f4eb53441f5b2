/*
 * Finishes a cross-fade started by BaseActivity.crossFade: whether the from view's fade ends or is
 * cancelled, it hides that view, shows the to view, and puts the from view's alpha back to 1 so it
 * is opaque when next shown.
 */
package com.dralera.android.base;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class CrossFadeListener implements ViewPropertyAnimatorListener
{

	final BaseActivity activity;
	final View fromView;
	final View toView;

	CrossFadeListener(BaseActivity baseActivity, View view, View view2)
	{
		activity = baseActivity;
		fromView = view;
		toView = view2;
	}

	@Override
	public void onAnimationStart(View view)
	{
	}

	@Override
	public void onAnimationEnd(View view)
	{
		fromView.setVisibility(View.GONE);
		toView.setVisibility(View.VISIBLE);
		ViewCompat.setAlpha(fromView, 1);
	}

	@Override
	public void onAnimationCancel(View view)
	{
		fromView.setVisibility(View.GONE);
		toView.setVisibility(View.VISIBLE);
		ViewCompat.setAlpha(fromView, 1);
	}
}
