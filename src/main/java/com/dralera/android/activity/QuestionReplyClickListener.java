package com.dralera.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.entity.Question;

/**
 * Opens the question's answers. The result comes back to MyAskActivity under request code 4096
 * with the question under "qtime" and the row under "index-tag".
 */
class QuestionReplyClickListener implements View.OnClickListener {
    final MyAskActivity.QuestionAdapter adapter;
    final Question question;
    final int position;

    QuestionReplyClickListener(MyAskActivity.QuestionAdapter adapter, Question question, int position) {
        this.adapter = adapter;
        this.question = question;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final Activity activity = (Activity) v.getContext();
        Intent intent = new Intent(activity, AnswerQuestionActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("qtime", question);
        data.putInt("flag-tag", 8193);
        data.putInt("index-tag", position);
        intent.putExtras(data);
        activity.startActivityForResult(intent, 4096);
    }
}
