/*
 * Routes taps on the take-picture view to the answer activity through Butter Knife's debouncing
 * listener. That listener drops further clicks until the main thread has handled the first one.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TakePictureClickListener extends DebouncingOnClickListener {

    final AnswerQuestionActivity$$ViewInjector injector;
    final AnswerQuestionActivity activity;

    TakePictureClickListener(AnswerQuestionActivity$$ViewInjector injector, AnswerQuestionActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.takePicture(view);
    }
}
