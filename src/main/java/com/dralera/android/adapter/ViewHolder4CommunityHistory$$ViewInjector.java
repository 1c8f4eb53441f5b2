/*
 * Binds ViewHolder4CommunityHistory's five fields from an item view and nulls them on reset. Every
 * lookup is optional, so an id absent from the layout leaves its field null instead of throwing.
 */
package com.dralera.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class ViewHolder4CommunityHistory$$ViewInjector<T extends ViewHolder4CommunityHistory> implements ButterKnife.Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        // pointFlag is typed View, so the found view is stored directly without castView.
        target.pointFlag = (View) finder.findOptionalView(source, 2131624628, null);
        target.qHead = (ImageView) finder.castView((View) finder.findOptionalView(source, 2131624588, null), 2131624588, "field 'qHead'");
        target.qName = (TextView) finder.castView((View) finder.findOptionalView(source, 2131624591, null), 2131624591, "field 'qName'");
        target.qTime = (TextView) finder.castView((View) finder.findOptionalView(source, 2131624592, null), 2131624592, "field 'qTime'");
        target.qContent = (TextView) finder.castView((View) finder.findOptionalView(source, 2131624595, null), 2131624595, "field 'qContent'");
    }

    @Override
    public void reset(T target) {
        // Clears the same five fields that inject set.
        target.pointFlag = null;
        target.qHead = null;
        target.qName = null;
        target.qTime = null;
        target.qContent = null;
    }
}
