/*
 * Opens the full-size photo view for a tapped answer image.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.dralera.android.entity.Comment;

class ExperienceAnswerImageClickListener implements View.OnClickListener {

  final ExperienceListFragment$ExperienceListAdapter adapter;
  final ExperienceListFragment$ExperienceListAdapter$ExperienceListViewHolder holder;
  final Comment answer;

  ExperienceAnswerImageClickListener(ExperienceListFragment$ExperienceListAdapter adapter,
      ExperienceListFragment$ExperienceListAdapter$ExperienceListViewHolder holder,
      Comment answer) {
    this.adapter = adapter;
    this.holder = holder;
    this.answer = answer;
  }

  @Override
  public void onClick(View v) {
    // The row's qImage drawable is read at click time, so the viewer receives the image already
    // displayed, along with the tapped view and the answer's image URL.
    adapter.fragment.showPhoto(v, holder.qImage.getDrawable(), answer.getImgUrl());
  }
}
