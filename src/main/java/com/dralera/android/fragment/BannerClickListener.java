/*
 * Click handler for one banner in the daily carousel. It opens the stream's detail link and title
 * in WebContainerActivity through the owning adapter's fragment, then logs the click with the
 * banner title.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.WebContainerActivity;
import com.dralera.android.entity.Stream;
import com.dralera.android.log.AppLogger;

class BannerClickListener implements View.OnClickListener {
    final DailyAdapter adapter;
    Stream stream;

    public BannerClickListener(DailyAdapter dailyAdapter, Stream stream) {
        adapter = dailyAdapter;
        this.stream = stream;
    }

    @Override
    public void onClick(View view) {
        // A stream with a null id opens nothing and logs nothing, so no intent is built for it.
        if (stream.getId() != null) {
            Intent intent = new Intent();
            Stream.DetailEntity detail = stream.getDetail();
            intent.setClass(view.getContext(), WebContainerActivity.class);
            intent.putExtra("tag_url", detail.getLink());
            intent.putExtra("tag_title", detail.getTitle());
            intent.putExtra("tag_refresh", false);
            adapter.fragment.startActivity(intent);
            AppLogger.logAction("behavior", "click", "首页banner-" + detail.getTitle());
        }
    }
}
