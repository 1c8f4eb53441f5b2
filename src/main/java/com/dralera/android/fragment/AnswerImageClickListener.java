/*
 * Expands an answer's image through the fragment on click, passing the clicked view, the drawable
 * currently in the holder's qImage and the stored image URL.
 */
package com.dralera.android.fragment;

import android.view.View;

class AnswerImageClickListener implements View.OnClickListener {

    final String imageUrl;
    final ExperienceAnswerFragment.ExperienceAnswerAdapter adapter;
    final ExperienceAnswerFragment.ExperienceAnswerAdapter.ExperienceListViewHolder holder;


    AnswerImageClickListener(ExperienceAnswerFragment.ExperienceAnswerAdapter adapter,
                             ExperienceAnswerFragment.ExperienceAnswerAdapter.ExperienceListViewHolder holder,
                             String imageUrl) {
        this.adapter = adapter;
        this.holder = holder;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View view) {
        // The drawable is read at click time rather than when the listener was built, so the image
        // the holder shows now is the one passed along.
        adapter.fragment.expandPhoto(view, holder.qImage.getDrawable(), this.imageUrl);
    }
}
