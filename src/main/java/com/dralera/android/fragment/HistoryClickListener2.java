/*
 * Click handler that opens LunTanHistoryActivity from the community fragment and logs a community
 * click event for it.
 */
package com.dralera.android.fragment;

import android.content.Intent;
import android.view.View;

import com.dralera.android.activity.LunTanHistoryActivity;
import com.dralera.android.log.AppLogger;

class HistoryClickListener2 implements View.OnClickListener {
    final CommunityFragment fragment;

    HistoryClickListener2(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LunTanHistoryActivity.class);
        fragment.startActivity(intent);
        AppLogger.logAction("community-behavior", "Click", "问答消息");
    }
}
