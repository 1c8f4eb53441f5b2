/*
 * Binds the five TextView fields of ViewHolder4AnswerHistory from an item view and nulls them on
 * reset. Every lookup is optional, so an id missing from the layout leaves its field null instead
 * of failing. castView only checks the type of a view that was actually found.
 */
package com.dralera.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class ViewHolder4AnswerHistory$$ViewInjector<T extends ViewHolder4AnswerHistory> implements ButterKnife.Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        // The description is null because findOptionalView does not report a missing view.
        target.qTag = (TextView) finder.castView((View) finder.findOptionalView(source, 2131624598, null), 2131624598, "field 'qTag'");
        target.qTime = (TextView) finder.castView((View) finder.findOptionalView(source, 2131624592, null), 2131624592, "field 'qTime'");
        target.qContent = (TextView) finder.castView((View) finder.findOptionalView(source, 2131624595, null), 2131624595, "field 'qContent'");
        target.qReply = (TextView) finder.castView((View) finder.findOptionalView(source, 2131624594, null), 2131624594, "field 'qReply'");
        target.tv_title = (TextView) finder.castView((View) finder.findOptionalView(source, 2131624107, null), 2131624107, "field 'tv_title'");
    }

    @Override
    public void reset(T target) {
        // Clears the same five fields that inject set.
        target.qTag = null;
        target.qTime = null;
        target.qContent = null;
        target.qReply = null;
        target.tv_title = null;
    }
}
