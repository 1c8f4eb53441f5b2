package com.dralera.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class StudyScrollListener extends RecyclerView.OnScrollListener {
    final StudyFragment fragment;

    StudyScrollListener(StudyFragment studyFragment) {
        fragment = studyFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int first = fragment.layoutManager.findFirstVisibleItemPosition();
        // When first is 1 and adapter.getItemViewType(1) is 5, the layout is shown only once that row's top goes
        // above 0. Otherwise its visibility is left unchanged.
        if (first == 1 && fragment.adapter.getItemViewType(1) == 5) {
            View view = fragment.layoutManager.findViewByPosition(first);
            if (view != null && view.getTop() < 0) {
                if (fragment.mExpandableLayout != null) {
                    fragment.mExpandableLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (first < 1) {
            fragment.mExpandableLayout.setVisibility(View.INVISIBLE);
        } else {
            fragment.mExpandableLayout.setVisibility(View.VISIBLE);
        }
    }
}
