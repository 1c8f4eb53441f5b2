/*
 * Opens ExperienceAnswerActivity for the top post and logs the click under the community-behavior
 * category.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dralera.android.activity.ExperienceAnswerActivity;
import com.dralera.android.entity.Comment;
import com.dralera.android.log.AppLogger;

class ExperienceAnswerTopClickListener implements View.OnClickListener {

  private Comment answer;
  final ExperienceListFragment$ExperienceListAdapter adapter;

  public ExperienceAnswerTopClickListener(ExperienceListFragment$ExperienceListAdapter adapter,
      Comment answer) {
    this.adapter = adapter;
    this.answer = answer;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(adapter.fragment.getActivity(), ExperienceAnswerActivity.class);
    Bundle data = new Bundle();
    // Here -1 takes the place of a row index, which sets a top post apart from rows opened by
    // ExperienceAnswerDetailClickListener.
    answer.setPosition(-1);
    data.putSerializable("q-answer-tag", answer);
    intent.putExtras(data);
    // Uses the same extra key and request code 259 as the row listener, so both results reach the
    // same place in the fragment.
    adapter.fragment.startActivityForResult(intent, 259);
    AppLogger.logAction("community-behavior", "Click", "叨逼叨-TOP");
  }
}
