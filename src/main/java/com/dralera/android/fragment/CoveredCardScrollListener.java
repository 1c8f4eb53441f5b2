/*
 * On each scroll of the community list, shows, hides and resizes the fragment's covered card
 * button based on the list's first visible item. While item 0 is at the top, the button's height
 * shrinks as that item scrolls, from expandedHeight down to no less than collapsedHeight. Once a
 * later item is first, the height stays at collapsedHeight. fragment.loading carries the button's
 * visibility from one call to the next, and the list's vertical offset is saved in scrollOffset
 * when the button turns visible.
 */
package com.dralera.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

class CoveredCardScrollListener extends RecyclerView.OnScrollListener {

    final CommunityFragment fragment;

    CoveredCardScrollListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstVisibleItemPosition = fragment.layoutManager.findFirstVisibleItemPosition();
        int offset = 0;
        // Only item 0 gives an offset. Its top turns negative as it scrolls up past the list's
        // top, and only then is the button shown.
        if (firstVisibleItemPosition == 0) {
            View firstVisibleView = fragment.layoutManager.findViewByPosition(firstVisibleItemPosition);
            if (firstVisibleView != null) {
                offset = firstVisibleView.getTop();
                if (offset < 0 && fragment.coveredCardButton != null) {
                    fragment.coveredCardButton.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = fragment.coveredCardButton.getLayoutParams();
                    if (params.height != fragment.expandedHeight) {
                        params.height = fragment.expandedHeight;
                        fragment.coveredCardButton.setLayoutParams(params);
                    }
                }
            }
        } else if (firstVisibleItemPosition < 0) {
            fragment.coveredCardButton.setVisibility(View.GONE);
        } else {
            fragment.coveredCardButton.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams params = fragment.coveredCardButton.getLayoutParams();
            if (params.height != fragment.expandedHeight) {
                params.height = fragment.expandedHeight;
                fragment.coveredCardButton.setLayoutParams(params);
            }

        }

        // Here loading still holds the visibility from the previous call, so this test is true
        // only when visibility has just changed.
        if (fragment.loading != (View.VISIBLE == fragment.coveredCardButton.getVisibility())) {
            //按钮刚变为可见时，记录scroll offset的值
            if (!fragment.loading) {
                fragment.scrollOffset = fragment.mRecyclerView.getVerticalOffset();
            }
        }

        if (View.VISIBLE == fragment.coveredCardButton.getVisibility()) {
            ViewGroup.LayoutParams params = fragment.coveredCardButton.getLayoutParams();
            // Example: with expandedHeight 200 and collapsedHeight 80, a top of -50 gives 150,
            // while a top of -150 gives 80. Any later first item also gives 80.
            int h = (fragment.expandedHeight + offset) >= fragment.collapsedHeight && firstVisibleItemPosition == 0 ? fragment.expandedHeight + offset : fragment.collapsedHeight;
            if (h != params.height) {
                params.height = h;
                fragment.coveredCardButton.setLayoutParams(params);
            }
        }
        fragment.loading = View.VISIBLE == fragment.coveredCardButton.getVisibility();
    }
}
