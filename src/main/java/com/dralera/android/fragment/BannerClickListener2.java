/*
 * Click handler for one community banner page. It opens the banner stream's link in
 * WebContainerActivity with the stream's title and pull-to-refresh turned off through tag_refresh,
 * then logs a community click event that carries the title.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.WebContainerActivity;
import com.dralera.android.entity.Stream;
import com.dralera.android.entity.Stream.DetailEntity;
import com.dralera.android.log.AppLogger;
import com.dralera.android.util.Logger2;

class BannerClickListener2 implements View.OnClickListener {
    final BannerPagerAdapter2 adapter;
    Stream stream;

    public BannerClickListener2(BannerPagerAdapter2 bannerPagerAdapter2, Stream s) {
        adapter = bannerPagerAdapter2;
        stream = s;
    }

    @Override
    public void onClick(View v) {
        Logger2.trace();

        Intent intent = new Intent();
        DetailEntity detail = stream.getDetail();
        intent.setClass(v.getContext(), WebContainerActivity.class);
        intent.putExtra(
                "tag_url",
                detail.getLink());
        intent.putExtra(
                "tag_title",
                detail.getTitle());
        intent.putExtra(
                "tag_refresh",
                false);
        adapter.fragment.startActivity(intent);
        // The label joins a fixed prefix with the banner title, so each banner is logged under its
        // own label.
        AppLogger.logAction(
                "community-behavior",
                "Click",
                "社区banner-"
                        + detail.getTitle());
    }
}
