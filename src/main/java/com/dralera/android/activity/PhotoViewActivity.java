/*
 * Full-screen image viewer. onCreate binds the PhotoView, then loads the image whose URL arrives
 * in the "URL" intent extra, and controlPicture handles taps from the back and rotate controls.
 */
package com.dralera.android.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dralera.android.base.BaseActivity;
import com.dralera.android.util.ImageLoader;
import com.telvivia.tifenapp.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewActivity extends BaseActivity {
    private PhotoView photoView;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);
        bindViews();
        loadImage();
    }

    private void loadImage() {
        // an intent is passed in which contains an image url
        imageUrl = getIntent().getExtras().getString("URL");
        // An empty or missing URL leaves the view blank.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadImage(photoView, imageUrl);
        }
    }

    private void bindViews() {
        photoView = (PhotoView) findViewById(R.id.iv_photo);
    }

    /**
     * Dispatches on the clicked view's id. Each rotate tap turns the image 90 degrees from its
     * current angle, negative for left and positive for right, so two left taps give -180.
     */
    public void controlPicture(View v) {
        int id = v.getId();
        if (id == R.id.return_prepage) {
            goBack();
        } else if (id == R.id.turnleft) {
            photoView.setRotationBy(-90);
        } else if (id == R.id.turnright) {
            photoView.setRotationBy(90);
        }
    }

    @Override
    public boolean shouldSkipPageStats() {
        return false;
    }

    @Override
    public void goBack() {
        finish();
    }
}
