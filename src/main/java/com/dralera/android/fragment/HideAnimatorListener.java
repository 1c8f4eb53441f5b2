/*
 * Sets the fragment's animator back to null when the animation ends or is cancelled, so the field
 * holds nothing once that animation stops.
 */
package com.dralera.android.fragment;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class HideAnimatorListener extends AnimatorListenerAdapter {
    final ExperienceAnswerFragment fragment;


    HideAnimatorListener(ExperienceAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
      fragment.animator = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        fragment.animator = null;
    }
}
