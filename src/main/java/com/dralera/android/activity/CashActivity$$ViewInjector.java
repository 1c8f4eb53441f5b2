/*
 * Binds CashActivity's toolbar, web view, progress bar and swipe-refresh layout from the layout
 * ids, and nulls them on reset. Each binding looks up a required view and then casts it to the
 * field's declared type, with the field name attached for errors. Inherited fields are handled by
 * the base injector before this class's own, both on inject and on reset.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class CashActivity$$ViewInjector<T extends CashActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        // The base fields are bound first.
        super.inject(finder, target, source);

        View view;
        view = (View)finder.findRequiredView(source, R.id.cash_toolbar, "field 'mToolBar'");
        target.mToolBar = (android.support.v7.widget.Toolbar)finder.castView(view, R.id.cash_toolbar, "field 'mToolBar'");
        view =
                (View)finder.findRequiredView(source, R.id.content_webview, "field 'mWebView'");
        target.mWebView =
                (com.dralera.android.web.DraleraWebView)finder.castView(view, R.id.content_webview,
                        "field 'mWebView'");
        view = (View)finder.findRequiredView(source, R.id.numberprogressbar, "field 'mProgressBar'");
        target.mProgressBar =
                (android.widget.ProgressBar)finder.castView(view, R.id.numberprogressbar,
                        "field 'mProgressBar'");
        // This binding must succeed before onCreate sets the refresh listener on the field.
        view = (View)finder.findRequiredView(source, R.id.swiperefreshlayout,
                "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout =
                (android.support.v4.widget.SwipeRefreshLayout)finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        // Nulls exactly the fields that inject set, after the base reset.
        target.mToolBar = null;
        target.mWebView = null;
        target.mProgressBar = null;
        target.mSwipeRefreshLayout = null;
    }
}
