/*
 * Redirects a click to the row's qAnswer view through performClick, so this view reuses qAnswer's
 * click handling, just as ExperienceAnswerBubbleClickListener does.
 */
package com.dralera.android.fragment;

import android.view.View;

class ExperienceQAnswerClickListener implements View.OnClickListener {

  final ExperienceListFragment$ExperienceListAdapter adapter;
  final ExperienceListFragment$ExperienceListAdapter$ExperienceListViewHolder holder;

  ExperienceQAnswerClickListener(ExperienceListFragment$ExperienceListAdapter adapter,
      ExperienceListFragment$ExperienceListAdapter$ExperienceListViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    holder.qAnswer.performClick();
  }
}
