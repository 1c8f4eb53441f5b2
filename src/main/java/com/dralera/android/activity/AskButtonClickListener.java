/*
 * Forwards taps on the ask button to the question screen, passing the activity's question id and
 * subject tag as they stand at the moment of the click.
 */
package com.dralera.android.activity;

import android.view.View;

import com.telvivia.tifenapp.R;

class AskButtonClickListener implements View.OnClickListener {

    final AskQuestionActivity activity;

    AskButtonClickListener(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ask_btn: {
                activity.askProblem(activity.questionId, activity.kemuTag);
            }
            break;
        }
    }
}
