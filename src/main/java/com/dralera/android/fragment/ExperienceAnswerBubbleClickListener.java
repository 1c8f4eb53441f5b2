/*
 * Forwards a click on an answer bubble to the row's qAnswer view through performClick, so the
 * bubble reuses whatever click handling qAnswer has.
 */
package com.dralera.android.fragment;

import android.view.View;

class ExperienceAnswerBubbleClickListener implements View.OnClickListener {

  final ExperienceListFragment$ExperienceListAdapter adapter;
  final ExperienceListFragment$ExperienceListAdapter$ExperienceListViewHolder holder;

  ExperienceAnswerBubbleClickListener(ExperienceListFragment$ExperienceListAdapter adapter,
      ExperienceListFragment$ExperienceListAdapter$ExperienceListViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    holder.qAnswer.performClick();
  }
}
