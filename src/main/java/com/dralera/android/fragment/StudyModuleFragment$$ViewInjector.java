/*
 * Binds the swipe refresh layout and recycler view into StudyModuleFragment's fields; reset clears
 * them again so the fragment holds no views after teardown.
 */
package com.dralera.android.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telvivia.tifenapp.R;

public class StudyModuleFragment$$ViewInjector<T extends StudyModuleFragment>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T fragment, Object source)
  {
    // A missing id or wrong view type fails right here with an exception naming the field, rather
    // than later as a null or cast error.
    fragment.mSwipeRefreshLayout = ((SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"));
    fragment.mRecyclerView = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'"));
  }

  @Override
  public void reset(T fragment)
  {
    fragment.mSwipeRefreshLayout = null;
    fragment.mRecyclerView = null;
  }
}
