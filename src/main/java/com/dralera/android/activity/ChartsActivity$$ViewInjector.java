/*
 * Binds the charts toolbar into ChartsActivity after the base bindings are made, and nulls it on
 * reset after the base reset.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class ChartsActivity$$ViewInjector<T extends ChartsActivity>
        extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // The toolbar id is required; the cast gives it the support Toolbar type.
        view =
                (View)finder.findRequiredView(source, R.id.charts_toolbar, "field 'mToolBar'");
        target.mToolBar =
                (android.support.v7.widget.Toolbar)finder.castView(view, R.id.charts_toolbar,
                        "field 'mToolBar'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.mToolBar = null;
    }
}
