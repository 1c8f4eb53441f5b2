/*
 * Opens PhotoViewActivity with the current question's image URL in the URL extra.
 * activity.question must already be set, or reading it throws.
 */
package com.dralera.android.activity;

import android.content.Intent;
import android.view.View;

class PhotoClickListener implements View.OnClickListener {
    final AnswerQuestionActivity activity;

    PhotoClickListener(AnswerQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, PhotoViewActivity.class);
        i.putExtra("URL", activity.question.getImgUrl());
        activity.startActivity(i);
    }
}
