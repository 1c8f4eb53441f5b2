/*
 * Binds KnowLedgeTreeActivity's toolbar from knowledge_toolbar and its TreeViewList from listview
 * after the base activity's bindings, failing with the quoted description when either view is
 * absent; reset clears both fields after the base reset.
 */
package com.dralera.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.dralera.android.course.TreeViewList;
import com.telvivia.tifenapp.R;

public class KnowLedgeTreeActivity$$ViewInjector<T extends KnowLedgeTreeActivity> extends BaseActivity$$ViewInjector<T> {
    @SuppressWarnings("unchecked") @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.knowledge_toolbar, "field 'mToolBar'");
        target.mToolBar = (Toolbar) finder.castView(view, R.id.knowledge_toolbar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        // The cast succeeds only if the layout's listview element is a TreeViewList.
        target.mListView = (TreeViewList) finder.castView(view, R.id.listview, "field 'mListView'");
    }

    @Override public void reset(T target) {
        super.reset(target);
        target.mToolBar = null;
        target.mListView = null;
    }
}
