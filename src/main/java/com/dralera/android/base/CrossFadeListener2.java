/*
 * Finishes a cross-fade started by BaseFragment.crossFadeViews: when the outgoing view's fade ends
 * or is cancelled, it hides that view, shows the incoming one and restores the outgoing view's
 * alpha.
 */
package com.dralera.android.base;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class CrossFadeListener2 implements ViewPropertyAnimatorListener {
    final BaseFragment fragment;
    final View fromView;
    final View toView;

    CrossFadeListener2(BaseFragment fragment, View fromView, View toView)
    {
        this.fragment = fragment;
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    public void onAnimationStart(View view)
    {
    }

    @Override
    public void onAnimationEnd(View view)
    {
        this.fromView.setVisibility(View.GONE);
        this.toView.setVisibility(View.VISIBLE);
        // Alpha returns to 1 after the view is GONE, so the view is opaque the next time it is
        // shown instead of staying transparent from the fade.
        ViewCompat.setAlpha(this.fromView, 1f);
    }

    @Override
    public void onAnimationCancel(View view)
    {
        // Cancel performs the same swap as a normal end, so an interrupted fade still leaves the
        // incoming view shown and the outgoing one hidden.
        this.fromView.setVisibility(View.GONE);
        this.toView.setVisibility(View.VISIBLE);
        ViewCompat.setAlpha(this.fromView, 1f);
    }
}
