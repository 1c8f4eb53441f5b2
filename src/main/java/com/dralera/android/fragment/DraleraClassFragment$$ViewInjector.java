/*
 * Binds the four views of the class page into the fragment's fields and clears them again; inject
 * must run after the layout is inflated, and reset lets the fragment drop its view references once
 * the view is gone.
 */
package com.dralera.android.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.dralera.android.web.DraleraWebView;
import com.telvivia.tifenapp.R;

public class DraleraClassFragment$$ViewInjector<T extends DraleraClassFragment>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T fragment, Object source)
  {
    // findRequiredView fails with an exception naming the field if the id is absent, and castView
    // fails if the view is not a ProgressBar, so a layout change shows up at inject time rather
    // than later.
    fragment.mProgressBar = ((ProgressBar)finder.castView((View)finder.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'"), R.id.progressbar, "field 'mProgressBar'"));
    fragment.mWebView = ((DraleraWebView)finder.castView((View)finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'"));
    fragment.mLoading = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.loading, "field 'mLoading'"), R.id.loading, "field 'mLoading'"));
    fragment.mSwipeRefreshLayout = ((SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'"), R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'"));
  }

  @Override
  public void reset(T fragment)
  {
    fragment.mProgressBar = null;
    fragment.mWebView = null;
    fragment.mLoading = null;
    fragment.mSwipeRefreshLayout = null;
  }
}
