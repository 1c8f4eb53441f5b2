/*
 * Binds CropperActivity's toolbar and crop view after the base injector has run. It also wires the
 * rotate and save buttons to click listeners that call back into the target. reset clears only the
 * two fields, because the listeners live on the views rather than in fields.
 */
package com.dralera.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dralera.android.base.BaseActivity$$ViewInjector;
import com.telvivia.tifenapp.R;

public class CropperActivity$$ViewInjector<T extends com.dralera.android.activity.CropperActivity> extends BaseActivity$$ViewInjector<T> {
    @Override 
    public void inject(final Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        // Every lookup here is required, so the layout must contain cropper_toolbar,
        // cropImageView, rotate and save.
        target.mToolBar = finder.castView(finder.findRequiredView(source, R.id.cropper_toolbar, "field 'mToolBar'"), R.id.cropper_toolbar, "field 'mToolBar'");
        target.cropView = finder.castView(finder.findRequiredView(source, R.id.cropImageView, "field 'cropView'"), R.id.cropImageView, "field 'cropView'");
        ((View) finder.findRequiredView(source, R.id.rotate, "method 'rotate'")).setOnClickListener(new CropperRotateClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.save, "method 'save'")).setOnClickListener(new CropperSaveClickListener(this, target));
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.mToolBar = null;
        target.cropView = null;
    }
}
