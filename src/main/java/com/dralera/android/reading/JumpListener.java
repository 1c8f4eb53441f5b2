/*
 * Each result cell gets its own listener, with its position fixed at creation.
 */
package com.dralera.android.reading;

import android.view.View;

/**
 * A tapped result cell takes the pupil back to its question.
 */
class JumpListener implements View.OnClickListener {
    final ResultCardFragment fragment;
    final int position;

    JumpListener(ResultCardFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is not consulted; the stored position alone decides the jump.
        ResultCardFragment.access$2100(fragment, position);
    }
}
