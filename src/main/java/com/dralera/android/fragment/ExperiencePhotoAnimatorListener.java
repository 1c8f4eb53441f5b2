/*
 * Completes the photo viewer's animation. On end or cancel it sets the source view's alpha back to
 * 1, hides a photo view and clears the fragment's animator field.
 */
package com.dralera.android.fragment;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ExperiencePhotoAnimatorListener extends AnimatorListenerAdapter {

  final ExperienceListFragment fragment;

  ExperiencePhotoAnimatorListener(ExperienceListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // The alpha is reset on both end and cancel, so the source view is visible again however the
    // animation stops.
    ViewCompat.setAlpha(fragment.sourceView, 1);

    // On end the whole photo_container is hidden; on cancel, below, only iv_photo is hidden.
    fragment.photo_container.setVisibility(View.GONE);
    fragment.animator = null;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    ViewCompat.setAlpha(fragment.sourceView, 1);

    fragment.iv_photo.setVisibility(View.GONE);
    fragment.animator = null;
  }

}
