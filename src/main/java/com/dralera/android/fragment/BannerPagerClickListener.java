/*
 * Click handler for a pager banner. It traces the call, opens the stream's detail link and title
 * in WebContainerActivity from the adapter's fragment with tag_refresh false, then logs a
 * community banner click with the title.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.WebContainerActivity;
import com.dralera.android.entity.Stream;
import com.dralera.android.log.AppLogger;
import com.dralera.android.util.Logger2;

class BannerPagerClickListener implements View.OnClickListener {

    final BannerPagerAdapter adapter;
    Stream stream;

    public BannerPagerClickListener(BannerPagerAdapter bannerPagerAdapter, Stream stream) {
        adapter = bannerPagerAdapter;
        this.stream = stream;
    }

    @Override
    public void onClick(View view) {
        Logger2.trace();
        Intent intent = new Intent();
        // getDetail() is used without a null check, so every stream given to this listener must
        // carry a detail.
        Stream.DetailEntity detail = stream.getDetail();
        intent.setClass(view.getContext(), WebContainerActivity.class);
        intent.putExtra("tag_url", detail.getLink());
        intent.putExtra("tag_title", detail.getTitle());
        intent.putExtra("tag_refresh", false);
        adapter.fragment.startActivity(intent);
        AppLogger.logAction("community-behavior", "Click", "社区banner-" + detail.getTitle());
    }
}
