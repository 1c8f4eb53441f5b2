package com.dralera.android.activity;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Handles the end of the photo hide animation. Both end and cancel apply ViewCompat.setAlpha to photoSourceView,
 * hide the photo view and clear photoAnimator.
 */
class PhotoHideAnimatorListener extends AnimatorListenerAdapter {
    final AnswerQuestionActivity activity;

    PhotoHideAnimatorListener(AnswerQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewCompat.setAlpha(activity.photoSourceView, 1.0f);
        activity.photo_container.setVisibility(View.GONE);
        activity.photoAnimator = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        ViewCompat.setAlpha(activity.photoSourceView, 1.0f);
        activity.iv_photo.setVisibility(View.GONE);
        activity.photoAnimator = null;
    }
}
