/*
 * Click handler for an answer's like control. It asks the adapter to toggle the like for its row
 * only when isZan was false, so an already-liked answer ignores clicks.
 */
package com.dralera.android.fragment;

import android.view.View;

import com.dralera.android.util.Logger2;

class ZanClickListener implements View.OnClickListener {

    /**
     * Captured when the listener is built and never refreshed, so the check reflects the state at
     * bind time.
     */
    final boolean isZan;
    final int position;
    final ExperienceAnswerFragment.ExperienceAnswerAdapter adapter;
    final ExperienceAnswerFragment.ExperienceAnswerAdapter.ExperienceListViewHolder holder;


    ZanClickListener(ExperienceAnswerFragment.ExperienceAnswerAdapter adapter, boolean isZan,
                     int position, ExperienceAnswerFragment.ExperienceAnswerAdapter.ExperienceListViewHolder holder) {
        this.adapter = adapter;
        this.isZan = isZan;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Logger2.verbose("zan clicked");
        if (!this.isZan)
            adapter.toggleZan(this.position, holder.zan);
    }
}
