/*
 * Runs for every selected page, in order: first the progress text, then the static access$2100 on
 * the fragment with the same position.
 */
package com.dralera.android.reading;

import android.support.v4.view.ViewPager;

/**
 * On each page the progress text follows, and the last page may offer the result.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ReadingTaskFragment fragment;

    PageChangeListener(ReadingTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updateProgressText(position);
        // Runs after the progress text is updated for this position.
        ReadingTaskFragment.access$2100(fragment, position);
    }
}
