/*
 * Binds DownloadActivity's toolbar from download_toolbar after the base injector runs, failing if
 * the layout lacks that id, and nulls it again after the base reset.
 */
package com.dralera.android.activity;

import butterknife.ButterKnife.Finder;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class DownloadActivity$$ViewInjector<T extends com.dralera.android.activity.DownloadActivity> extends BaseActivity$$ViewInjector<T> {
    @Override 
    public void inject(final Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        target.mToolBar = finder.castView(finder.findRequiredView(source, R.id.download_toolbar, "field 'mToolBar'"), R.id.download_toolbar, "field 'mToolBar'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.mToolBar = null;
    }
}
