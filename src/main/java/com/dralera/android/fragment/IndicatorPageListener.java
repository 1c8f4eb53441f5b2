/*
 * Scroll listener that keeps a StudyViewHolder's page indicator in step with the circle scroller:
 * each selected page index goes to setCurrentSelection, and scroll-state changes are ignored.
 */
package com.dralera.android.fragment;

import com.dralera.widget.circlescrollerv2.OnScrollListener;

class IndicatorPageListener implements OnScrollListener {
    final StudyFragment$StudyAdapter adapter;
    final StudyFragment$StudyAdapter$StudyViewHolder holder;

    IndicatorPageListener(StudyFragment$StudyAdapter studyAdapter, StudyFragment$StudyAdapter$StudyViewHolder studyViewHolder) {
        adapter = studyAdapter;
        holder = studyViewHolder;
    }

    @Override
    public void onScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        holder.indicator.setCurrentSelection(i);
    }
}
