/*
 * Finds the item_icon view inside a card's item view and stores it as the holder's image, and
 * reset clears it; the adapter sets that id on the icon it builds, so the lookup succeeds.
 */
package com.dralera.android.reading;

import android.view.View;

import butterknife.ButterKnife;

import com.dralera.android.R;

public class ResultCardFragment$CardAdapter$CardViewHolder$$ViewInjector<T extends com.dralera.android.reading.ResultCardFragment$CardAdapter$CardViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_icon, "field 'image'");
    target.image = finder.castView(view, R.id.item_icon, "field 'image'");
  }

  @Override public void reset(T target) {
    target.image = null;
  }
}
