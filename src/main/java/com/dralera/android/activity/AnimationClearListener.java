/*
 * Resets the activity's photoAnimator field to null when a photo animation ends or is cancelled,
 * so that the activity no longer holds the finished animator.
 */
package com.dralera.android.activity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class AnimationClearListener extends AnimatorListenerAdapter {
    final AnswerQuestionActivity activity;

    AnimationClearListener(AnswerQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.photoAnimator = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        activity.photoAnimator = null;
    }
}
