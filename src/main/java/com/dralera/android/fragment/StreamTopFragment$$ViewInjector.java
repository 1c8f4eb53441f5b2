/*
 * Binds the imageView id from the source into StreamTopFragment.mImageView, casting it to the
 * field's type, and nulls that field again in reset.
 */
package com.dralera.android.fragment;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.telvivia.tifenapp.R;

public class StreamTopFragment$$ViewInjector<T extends com.dralera.android.fragment.StreamTopFragment> implements Injector<T> {

  @Override public void inject(Finder finder, T target, Object source) {
    target.mImageView = finder.castView(finder.findRequiredView(source, R.id.imageView, "field 'mImageView'"), R.id.imageView, "field 'mImageView'");
  }

  @Override public void reset(T target) {
    target.mImageView = null;
  }
}
