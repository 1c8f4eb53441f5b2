/*
 * Receives a message-load result and defers handling to MyAskAndAnswerResultRunnable through the
 * fragment's postTask; it always returns null.
 */
package com.dralera.android.fragment;

import android.os.Bundle;

import com.dralera.android.base.BundleTransformer;

class MyAskAndAnswerResultCallback implements BundleTransformer {
    final MyAskAndAnswerFragment fragment;

    MyAskAndAnswerResultCallback(MyAskAndAnswerFragment myAskAndAnswerFragment) {
        this.fragment = myAskAndAnswerFragment;
    }

    @Override
    public Bundle transform(Bundle bundle) {
        Runnable task = new MyAskAndAnswerResultRunnable(this, bundle);
        fragment.postTask(task);
        return null;
    }
}
