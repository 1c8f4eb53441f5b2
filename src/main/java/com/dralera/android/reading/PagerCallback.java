/*
 * Reads the QuestionItem carried under "call-back" and sets its answer in place.
 */
package com.dralera.android.reading;

import android.os.Bundle;

import com.dralera.jlatex.question.QuestionItem;

/**
 * Takes the option a pupil picked on a page as that question's answer.
 */
class PagerCallback implements AnswerCallback {
    final ReadingTaskFragment fragment;

    PagerCallback(ReadingTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnswer(Bundle args) {
        QuestionItem item = args.getParcelable("call-back");
        // Overwrites any earlier answer with the item's f.
        item.answer = item.f;
    }
}
