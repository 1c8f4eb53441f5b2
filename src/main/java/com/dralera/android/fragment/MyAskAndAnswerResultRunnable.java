/*
 * Applies a message-load result to the fragment, after hiding the loading indicator first.
 */
package com.dralera.android.fragment;

import android.os.Bundle;

import org.json.JSONArray;

import com.dralera.android.proxy.MessageProxy;

class MyAskAndAnswerResultRunnable implements Runnable {
    final MyAskAndAnswerResultCallback outer;
    final Bundle bundle;

    MyAskAndAnswerResultRunnable(MyAskAndAnswerResultCallback outer,
                                 Bundle bundle) {
        this.outer = outer;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        outer.fragment.showLoading(false);
        // Nothing more happens if the bundle is null or the list view or adapter is gone; by this
        // point the loading indicator is already hidden.
        if (bundle == null || outer.fragment.mListView == null
                || outer.fragment.adapter == null) {
            return;
        }

        // A missing flag reads as -1. Only 0 appends recent messages from MessageProxy at index 0;
        // every other value just ends the list's loading state.
        int flag = bundle.getInt("success-flag", -1);
        if (flag == 0) {
            JSONArray array = MessageProxy.getRecentMessages(2);
            outer.fragment.appendMessages(0, array);
        } else if (flag == -200) {
            outer.fragment.mListView.onLoadComplete();
        } else {
            outer.fragment.mListView.onLoadComplete();
        }
    }

}
