/*
 * Pages in more answers while scrolling. Once no load is running, more than 10 items exist and the
 * visible range reaches the second-to-last item, it calls loadSolutions with the count of answers
 * already held as the offset.
 */
package com.dralera.android.fragment;

import android.support.v7.widget.RecyclerView;

import com.dralera.android.util.Logger2;

class ScrollLoadListener extends RecyclerView.OnScrollListener {
    final ExperienceAnswerFragment fragment;


    ScrollLoadListener(ExperienceAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      final int firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();
      final int totalItemCount = fragment.layoutManager.getItemCount();
      final int visibleItemCount = fragment.layoutManager.getChildCount();
      if (!fragment.loading && totalItemCount > 10) {
          // For example, with total 12, first visible 7 and 4 visible: 7+4 = 11 >= 11, so loading
          // starts at answers.size().
          if ((firstVisibleItem + visibleItemCount) >= (totalItemCount-1)) {
          /* here is the last Visible Item */
              Logger2.info("...", "Last Item Wow !");
              fragment.loadSolutions(fragment.answers.size());
          }
      }
    }
}
