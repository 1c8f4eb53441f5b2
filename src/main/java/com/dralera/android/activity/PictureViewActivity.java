/*
 * Shows a single picture full screen with back and rotate controls. The large and small image urls
 * come from the intent as pic_url and pic_small_url. Loading is posted to the PhotoView with a 300
 * ms delay through a LoadPictureTask that receives the activity. Rotation does nothing while
 * controlsEnabled is false. Its zoom depends on the scale field, and both are package-visible
 * fields.
 */
package com.dralera.android.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dralera.android.R;
import com.dralera.android.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;

import com.dralera.android.util.Logger2;

public class PictureViewActivity extends BaseActivity {
    @InjectView(R.id.iv_photo) PhotoView iv_photo;
    boolean initialized = true;
    boolean controlsEnabled = false;
    float scale;
    private int rotationAngle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_picture);
        ButterKnife.inject(this);
        loadPicture();
    }

    private void loadPicture() {
        // This lower bound also limits the range check on scale in controlPicture.
        iv_photo.setMinimumScale(0.6f);
        String imgUrl = getIntent().getStringExtra("pic_url");
        String imgSmallUrl = getIntent().getStringExtra("pic_small_url");
        Logger2.debug("imgUrl = " + imgUrl);
        Logger2.debug("imgSmallUrl = " + imgSmallUrl);
        iv_photo.postDelayed(new LoadPictureTask(this, imgUrl, imgSmallUrl), 300);
    }

    @OnClick({R.id.iv_back, R.id.iv_rotate_left, R.id.iv_rotate_right})
    public void controlPicture(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_rotate_left:
            case R.id.iv_rotate_right:
                // Rotation clicks are ignored until controlsEnabled is true; the back button
                // always works.
                if (!controlsEnabled) {
                    return;
                }
                if (viewId == R.id.iv_rotate_left) {
                    iv_photo.setRotationBy(-90f);
                    this.rotationAngle -= 90;
                } else if (viewId == R.id.iv_rotate_right) {
                    iv_photo.setRotationBy(90f);
                    this.rotationAngle += 90;
                }
                Logger2.debug("currentAngle = " + this.rotationAngle);
                // If scale lies outside the PhotoView's allowed range, the rotation still happens
                // but the zoom is left unchanged.
                if (scale < iv_photo.getMinimumScale() || scale > iv_photo.getMaximumScale()) {
                    return;
                }
                // An odd number of quarter turns swaps width and height. After one right turn
                // rotationAngle is 90, and 90 % 180 is 90, so the zoom becomes 1/scale; a scale of
                // 0.75 gives about 1.33. After two turns the angle is 180, so the zoom resets to
                // 1. Negative angles behave the same way, since -90 % 180 is -90.
                if (rotationAngle % 180 != 0) {
                    // 宽大于长的情况
                    iv_photo.setScale(1f / scale, true);
                    Logger2.debug("scale = " + scale);
                } else {
                    // 长大于宽
                    iv_photo.setScale(1f, true);
                }
                break;
        }
    }

    final Bitmap getCurrentBitmap() {
        Drawable drawable = iv_photo.getDrawable();
        // The cast assumes the drawable is a BitmapDrawable; the method returns null while no
        // image is set.
        return drawable != null ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    final com.nostra13.universalimageloader.core.DisplayImageOptions buildDisplayOptions() {
        // The same placeholder is used for loading, an empty url and a failure. The view is
        // cleared before loading, and the image is cached both in memory and on disk.
        return new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_default_square).showImageForEmptyUri(R.drawable
                .img_default_square).showImageOnFail(R.drawable.img_default_square).resetViewBeforeLoading(true).delayBeforeLoading(100).cacheInMemory(true).cacheOnDisk(true).build();
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public boolean isTopLevel() {
        return false;
    }
}
