/*
 * Scroll listener for the experience list. It pages in more problems near the end of the list. It
 * also tells a hosting BaseActivity, through a "show-add-fab" flag, whether scrolling has come to
 * rest.
 */
package com.dralera.android.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.dralera.android.base.BaseActivity;
import com.dralera.android.util.Logger2;

class ExperienceListScrollListener extends RecyclerView.OnScrollListener {
    final ExperienceListFragment fragment;


    ExperienceListScrollListener(ExperienceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      final int firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();
      final int totalItemCount = fragment.layoutManager.getItemCount();
      final int visibleItemCount = fragment.layoutManager.getChildCount();
      // Paging needs no load in flight and more than 10 items. For example, first visible 15 plus
      // 5 visible is 20, which is >= 21-1, so the next page is requested at offset posts.size().
      if (!fragment.loading && totalItemCount > 10) {
          if ((firstVisibleItem + visibleItemCount) >= (totalItemCount-1)) {
          /* here is the last Visible Item */
              Logger2.info("...", "Last Item Wow !");
              ExperienceListFragment.requestProblems(fragment, fragment.posts.size());
          }
      }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        android.support.v4.app.FragmentActivity activity = fragment.getActivity();
        // Hosts that are not a BaseActivity get nothing. The flag is true only for
        // SCROLL_STATE_IDLE and false while dragging or settling.
        if (activity != null && activity instanceof BaseActivity) {
            Bundle bundle = new Bundle();
            //滑动是否空闲
            bundle.putBoolean("show-add-fab", newState == RecyclerView.SCROLL_STATE_IDLE);
            ((BaseActivity) activity).onInitData(bundle);
        }
    }
}
