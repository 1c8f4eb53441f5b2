/*
 * Implements AuthListener for the personal details screen. It drives the loading indicator through
 * the activity's handler and turns failures into toasts. On success it also asks the activity to
 * refresh its bind states.
 */
package com.dralera.android.activity;

import org.json.JSONObject;

import com.dralera.android.social.AuthListener;
import com.dralera.android.util.HandlerFactory;

/**
 * Reports binding progress to loadingHandler. It sends 1 at start and 2 when finished either way, and
 * refreshes bind states on success.
 */
class SocialLoginListener2 implements AuthListener {
    final PersonalDetailsActivity activity;

    SocialLoginListener2(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingHandler.sendEmptyMessage(HandlerFactory.SHOW_LOADING);
    }

    @Override
    public void onSuccess(JSONObject obj) {
        activity.loadingHandler.sendEmptyMessage(HandlerFactory.HIDE_LOADING);
        activity.refreshBindStates();
    }

    @Override
    public void onFailure(int errcode, String err) {
        // With no error text, only codes -200 and 45 get a built-in message, and any other code
        // shows no toast. Non-null text is shown exactly as given.
        if (err == null) {
            if (errcode == -200) {
                activity.showErrorToast("授权失败了,愧对小主,重试一下呗~");
            } else if (errcode == 45) {
                activity.showErrorToast("网络不够通畅，检查一下吧~");
            }
        } else {
            activity.showErrorToast(err);
        }
        // On every failure path, loading is hidden after any toast is shown.
        activity.loadingHandler.sendEmptyMessage(HandlerFactory.HIDE_LOADING);
    }
}
