/*
 * Callback for the daily question fetch that re-runs showDailyQuestion on the same holder and
 * always returns null.
 */
package com.dralera.android.fragment;

import android.os.Bundle;

import com.dralera.android.base.BundleTransformer;

class DailyQuestionCallback implements BundleTransformer {
    final DailyAdapter adapter;
    final DailyViewHolder holder;

    DailyQuestionCallback(DailyAdapter dailyAdapter, DailyViewHolder dailyViewHolder) {
        adapter = dailyAdapter;
        holder = dailyViewHolder;
    }

    @Override
    public Bundle transform(Bundle bundle) {
        // The tag is set first so that, if the daily is still missing, showDailyQuestion does not
        // start another fetch.
        holder.daily.setTag(Boolean.valueOf(true));
        adapter.showDailyQuestion(holder);
        return null;
    }
}
