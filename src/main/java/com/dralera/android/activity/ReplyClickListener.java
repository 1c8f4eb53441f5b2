package com.dralera.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.entity.Comment;

class ReplyClickListener implements android.view.View.OnClickListener {

    final ProblemListAdapter adapter;
    final Comment problem;
    final int position;

    ReplyClickListener(ProblemListAdapter adapter, Comment problem, int position) {
        this.adapter = adapter;
        this.problem = problem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, AnswerQuestionActivity.class);
        Bundle data = new Bundle();
        // The problem is filled with the activity's questionId, kemuTag and comment total before
        // being serialised under "qtime", so the next screen gets everything in one object.
        problem.setQuestionId(adapter.activity.questionId);
        problem.setKemu(adapter.activity.kemuTag);
        problem.setPCommentsTotal(problem.getSCommentsTotal());
        data.putSerializable("qtime", problem);
        data.putInt("index-tag", position);
        data.putInt("flag-tag", 8194);
        intent.putExtras(data);
        // 4096 is the request code the result comes back with in onActivityResult.
        adapter.activity.startActivityForResult(intent, 4096);
    }
}
