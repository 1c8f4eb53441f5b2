/*
 * ViewPager adapter that shows one banner image for each stream in the StudyFragment's list. Each
 * page inflates layout_banner, loads the stream's picture through ImageLoader with default_banner
 * as the placeholder, and attaches a BannerPagerClickListener. The image view it sets up is
 * remembered in views by position. When a position is instantiated again and its slot is filled,
 * the remembered view is rebound and returned instead of the new inflation, and destroyItem clears
 * the slot.
 */
package com.dralera.android.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dralera.android.entity.Stream;
import com.dralera.android.util.ImageLoader;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;
import java.util.List;

class BannerPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    final StudyFragment fragment;
    /**
     * Per-position list of remembered banner image views; null entries mark slots that were never
     * filled or have been destroyed.
     */
    List<View> views;

    public BannerPagerAdapter(StudyFragment studyFragment_backup, Context context) {
        fragment = studyFragment_backup;
        inflater = LayoutInflater.from(context);
        views = new ArrayList();
    }

    @Override
    public int getCount() {
        // The page count follows the fragment's streams list directly, so the pager has to be
        // notified after that list changes.
        return fragment.streams.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int index) {
        View view = inflater.inflate(R.layout.layout_banner, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.bannerImage);
        // Reuse the cached banner image for this position if there is one.
        if (views.size() > index) {
            View cache = views.get(index);
            if (cache != null) {
                ImageView imageCache = (ImageView) cache;
                // With streams present, the cached view gets a new click listener and image for
                // the stream now at this index; with none, its listener is removed.
                if (fragment.streams.size() > 0) {
                    Stream stream2 = (Stream) fragment.streams.get(index);
                    cache.setOnClickListener(new BannerPagerClickListener(this, stream2));
                    if (imageCache != null) {
                        DisplayImageOptions options2 = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_banner).showImageForEmptyUri(R.drawable.default_banner).showImageOnFail(R.drawable.default_banner).resetViewBeforeLoading(true).delayBeforeLoading(100).cacheInMemory(true).cacheOnDisk(true).build();
                        ImageLoader.showImage(imageCache, stream2.getDetail().getPicUrl(), options2);
                    }
                    return cache;
                }
                cache.setOnClickListener(null);
                return cache;
            }
        }
        // New-view path: bind the stream at this index, or leave the image with no click target
        // when the list is empty.
        if (fragment.streams.size() > 0) {
            Stream stream = (Stream) fragment.streams.get(index);
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_banner).showImageForEmptyUri(R.drawable.default_banner).showImageOnFail(R.drawable.default_banner).resetViewBeforeLoading(true).delayBeforeLoading(100).cacheInMemory(true).cacheOnDisk(true).build();
            ImageLoader.showImage(imageView, stream.getDetail().getPicUrl(), options);
            imageView.setOnClickListener(new BannerPagerClickListener(this, stream));
        } else {
            imageView.setOnClickListener(null);
        }
        // Pads with nulls so that set(index) stays in range; for example, size 1 and index 3 adds
        // three nulls, giving size 4.
        while (views.size() <= index) {
            views.add(null);
        }
        // The slot holds the ImageView, not the inflated root view that is returned.
        views.set(index, imageView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int index, Object obj) {
        viewGroup.removeView((View) obj);
        // Clearing the slot makes the next instantiateItem for this index build a new view; index
        // must be below views.size(), which holds for positions instantiated earlier.
        views.set(index, null);
    }
}
