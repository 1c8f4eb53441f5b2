/*
 * Looks up the time, content and uHead views of one feedback row inside the given source view and
 * assigns them to the holder's fields, failing with the quoted description if a view is absent;
 * reset nulls the same three fields. It has no base injector, so nothing else is bound or cleared.
 */
package com.dralera.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.tifenapp.R;

public class FeedBackActivity$FeedBackAdapter$FeedBackViewHolder$$ViewInjector<T extends FeedBackActivity$FeedBackAdapter$FeedBackViewHolder> implements Injector<T> {
    @Override public void inject(final Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.uHead, "field 'uHead'");
        target.uHead = (ImageView) finder.castView(view, R.id.uHead, "field 'uHead'");
    }

    @Override public void reset(T target) {
        target.time = null;
        target.content = null;
        target.uHead = null;
    }
}
