/*
 * ImageLoader listener attached when a banner is bound; only a finished load has an effect, and
 * the other callbacks do nothing.
 */
package com.dralera.android.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class DailyImageLoadListener implements ImageLoadingListener {
    final DailyAdapter adapter;
    final int position;

    DailyImageLoadListener(DailyAdapter dailyAdapter, int index) {
        adapter = dailyAdapter;
        position = index;
    }

    @Override
    public void onLoadingStarted(String str, View view) {
    }

    @Override
    public void onLoadingFailed(String str, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        // Only the banner at position 1, the first after the question card, invalidates the
        // adapter's data when its image finishes loading.
        if (position == 1) {
            adapter.notifyDataSetInvalidated();
        }
    }

    @Override
    public void onLoadingCancelled(String str, View view) {
    }
}
