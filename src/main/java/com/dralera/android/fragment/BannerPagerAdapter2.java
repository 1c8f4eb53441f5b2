/*
 * Pager adapter for the community banner, with one image page per entry in the fragment's streams
 * list. Pages are cached in views by position. On first use createPageView builds a
 * FitWidthImageView showing the default banner image and stores it; after that it reuses the
 * cached view and only rebinds its click handler and image. destroyItem removes the page from its
 * container and clears its cache slot, so the next instantiateItem for that position builds a
 * fresh view.
 */
package com.dralera.android.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dralera.android.entity.Stream;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.view.FitWidthImageView;
import com.telvivia.tifenapp.R;

import java.util.ArrayList;
import java.util.List;

class BannerPagerAdapter2 extends PagerAdapter {
    Context context;
    final CommunityFragment fragment;
    /**
     * 已创建的页面，按位置缓存
     */
    List<View> views;

    public BannerPagerAdapter2(
            CommunityFragment communityFragment,
            Context context) {
        fragment = communityFragment;
        this.context = context;
        views = new ArrayList<View>();
    }

    @Override
    public int getCount() {
        // The page count follows the fragment's list directly, so any change to that list must be
        // followed by notifyDataSetChanged.
        return fragment.streams.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object is its view itself, as returned by instantiateItem.
        return arg1 == arg0;
    }

    public View createPageView(ViewGroup container,
                               final int position) {
        // flag is true when the cache already has a slot at position. It guards the get call below
        // against an index out of range.
        boolean flag = (views.size() > position);
        ImageView imageView = null;
        if (!flag || null == views.get(position)) {
            imageView = new FitWidthImageView(this.context);
            imageView.setBackgroundColor(0xff0099cc);
            imageView.setImageResource(R.drawable.default_banner);
            imageView.setId(R.id.imageView);

            // With an empty list the page keeps the default image and gets no click handler.
            if (fragment.streams.size() > 0) {
                Stream s = fragment.streams.get(position);
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.default_banner)
                        .showImageForEmptyUri(R.drawable.default_banner)
                        .showImageOnFail(R.drawable.default_banner).build();
                ImageLoader
                        .displayImage(imageView,
                                s.getDetail().getPicUrl(),
                                options);
                imageView.setOnClickListener(new BannerClickListener2(this, s));
            } else {
                imageView.setOnClickListener(null);
            }
            // Pads the cache with nulls up to position so that set works. For example, with a
            // cache of size 1 and position 3, indexes 1, 2 and 3 are added, then slot 3 gets the
            // view.
            while (views.size() <= position) {
                views.add(null);
            }
            views.set(position, imageView);
        } else {
            imageView = (ImageView) views.get(position);
            // A reused view gets a fresh listener bound to the current stream at this position, so
            // a changed list is picked up.
            if (fragment.streams.size() > 0) {
                Stream s = fragment.streams.get(position);
                imageView.setOnClickListener(new BannerClickListener2(
                        this, s));
                if (imageView != null) {
                    if (imageView.getTag() != null) {
                        Log.d("tag",
                                "temp:" + imageView.getTag());
                    }
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.drawable.default_banner)
                            .showImageForEmptyUri(R.drawable.default_banner)
                            .showImageOnFail(R.drawable.default_banner)
                            .build();
                    ImageLoader
                            .displayImage(
                                    imageView,
                                    s.getDetail().getPicUrl(),
                                    options);
                }
            } else {
                imageView.setOnClickListener(null);
            }
        }
        return imageView;
    }

    @Override
    public Object instantiateItem(ViewGroup container,
                                  int position) {
        return this.createPageView(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container,
                            int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot rather than removing it keeps later positions at their indexes.
        views.set(position, null);
    }
}
