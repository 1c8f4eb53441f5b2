/*
 * Same behaviour as the image click listener: a click expands the photo through the fragment using
 * the clicked view, the holder's current qImage drawable and the stored URL.
 */
package com.dralera.android.fragment;

import android.view.View;

class AnswerThumbnailClickListener implements View.OnClickListener {

    /**
     * Fixed when the listener is built, while the drawable is read on each click.
     */
    final String imageUrl;
    final ExperienceAnswerFragment.ExperienceAnswerAdapter adapter;
    final ExperienceAnswerFragment.ExperienceAnswerAdapter.ExperienceListViewHolder holder;


    AnswerThumbnailClickListener(ExperienceAnswerFragment.ExperienceAnswerAdapter adapter,
                                 ExperienceAnswerFragment.ExperienceAnswerAdapter.ExperienceListViewHolder holder,
                                 String imageUrl) {
        this.adapter = adapter;
        this.holder = holder;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.expandPhoto(view, holder.qImage.getDrawable(), this.imageUrl);
    }
}
