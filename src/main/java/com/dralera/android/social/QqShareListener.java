/*
 * Receives the result callbacks of a QQ share started by SocialShare.shareToQq. An error is logged
 * with its code, detail and message and then shown as a short failure toast, and a completion is
 * logged and shown as a success toast. A cancel is only logged.
 */
package com.dralera.android.social;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.dralera.android.LibSettings;

class QqShareListener implements IUiListener {

    final SocialShare share;

    QqShareListener(SocialShare socialShare) {
        this.share = socialShare;
    }

    @Override
    public void onError(UiError error) {
        Log.d("onError",
                "----" + error.toString() + "----" + error.errorCode
                + "---" + error.errorDetail + "----" + error.errorMessage);
        // The toast uses the library-wide context rather than an activity, so it can be shown
        // without a reference to the sharing screen.
        Toast toast = Toast.makeText(LibSettings.getContext(), "分享失败了", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onComplete(Object arg0) {
        Log.d("onComplete", arg0.toString());
        Toast toast = Toast.makeText(LibSettings.getContext(), "成功分享", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onCancel() {
        Log.d("onCancel", "onCancel");
    }
}
