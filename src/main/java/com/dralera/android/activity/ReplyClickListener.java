/*
 * Opens the answer screen for one problem, passing the problem, its list position and a flag, and
 * waits for a result with request code 4096.
 */
package com.dralera.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.dralera.android.entity.Comment;

class ReplyClickListener implements android.view.View.OnClickListener {

    final BaseAdapter adapter;
    final Comment problem;
    final int position;

    ReplyClickListener(BaseAdapter adapter, Comment problem, int position) {
        this.adapter = adapter;
        this.problem = problem;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The row was inflated on its screen: AskQuestionActivity, or MyAnswerActivity, whose
        // answers carry their own question id and subject.
        final Activity activity = (Activity) v.getContext();
        Intent intent = new Intent(activity, AnswerQuestionActivity.class);
        Bundle data = new Bundle();
        // Only rows from ProblemListAdapter get the question id and subject tag copied from the
        // activity. Problems from other adapters keep the values they already have.
        if (adapter instanceof ProblemListAdapter) {
            problem.setQuestionId(((ProblemListAdapter) adapter).activity.questionId);
            problem.setKemu(((ProblemListAdapter) adapter).activity.kemuTag);
        }
        // Copies the S comments total into the P comments total before the problem is serialized
        // into the bundle.
        problem.setPCommentsTotal(problem.getSCommentsTotal());
        data.putSerializable("qtime", problem);
        data.putInt("index-tag", position);
        data.putInt("flag-tag", 8194);
        intent.putExtras(data);
        activity.startActivityForResult(intent, 4096);
    }
}
