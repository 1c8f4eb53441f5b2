package com.dralera.android.activity;

import com.dralera.android.entity.Question;
import com.dralera.android.view.dialog.ChoiceDialog;

/**
 * Deletes one of the user's answers, as QuestionDeleteListener deletes a question.
 */
class AnswerDeleteListener extends QuestionDeleteListener {

    AnswerDeleteListener(MyAnswerActivity.AnswerLongClickListener outer, ChoiceDialog dialog, Question question) {
        super(dialog, question, "/wenda/solutions/" + question.getSolutionId());
    }

    @Override
    void removeFromList() {
        MyAnswerActivity activity = (MyAnswerActivity) dialog.getOwnerActivity();
        activity.answers.remove(question);
        activity.adapter.notifyDataSetChanged();
    }
}
