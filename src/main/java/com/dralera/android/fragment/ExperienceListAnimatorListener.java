/*
 * Sets the fragment's animator field back to null whether the animation ends or is cancelled, so a
 * null value means no tracked animation is running.
 */
package com.dralera.android.fragment;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ExperienceListAnimatorListener extends AnimatorListenerAdapter {

  final ExperienceListFragment fragment;

  ExperienceListAnimatorListener(ExperienceListFragment fragment) {
    super();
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
