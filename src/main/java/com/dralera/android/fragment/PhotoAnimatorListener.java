/*
 * Cleans up after a photo animation in the fragment: both ending and cancelling restore sourceView
 * to full opacity and set fragment.animator back to null once the animation is over.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class PhotoAnimatorListener extends AnimatorListenerAdapter {
    final ExperienceAnswerFragment fragment;

    PhotoAnimatorListener(final ExperienceAnswerFragment fragment2) {
        super();
        fragment = fragment2;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        android.support.v4.view.ViewCompat.setAlpha(fragment.sourceView, 1.0F);
        // A normal end hides photo_container, while a cancel hides only iv_photo.
        fragment.photo_container.setVisibility(View.GONE);
        fragment.animator = null;
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        android.support.v4.view.ViewCompat.setAlpha(fragment.sourceView, 1.0F);
        fragment.iv_photo.setVisibility(View.GONE);
        fragment.animator = null;
    }
}
