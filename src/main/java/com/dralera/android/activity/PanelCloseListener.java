/*
 * On a click, calls the question header's onExpand and then Logger2.clear, in that order.
 */
package com.dralera.android.activity;

import android.view.View;

import com.dralera.android.util.Logger2;

class PanelCloseListener implements View.OnClickListener {
    final AnswerQuestionActivity activity;

    PanelCloseListener(AnswerQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.questionHeader.onExpand();
        Logger2.clear();
    }
}
