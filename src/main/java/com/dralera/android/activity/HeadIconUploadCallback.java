/*
 * Receives the outcome of an avatar upload started by HeadIconItemClickListener and is responsible
 * for closing its loading dialog. On success it saves the new URL in the session, shows the image
 * in the activity's head icon view and submits a user info sync. On error it logs and aborts.
 */
package com.dralera.android.activity;

import com.dralera.android.proxy.ImageUploadCallback;
import com.dralera.android.sync.Sync;
import com.dralera.android.sync.UserInfoSync;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.ImageLoader;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;

class HeadIconUploadCallback implements ImageUploadCallback {
    final HeadIconItemClickListener parent;
    final LoadingDialog dialog;

    HeadIconUploadCallback(HeadIconItemClickListener parent, LoadingDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String key, String url) {
        Logger2.info("url is " + url);
        UserSession.setHeadUrl(url);
        ImageLoader.display(parent.activity.iv_headicon, url);
        Sync sync = new Sync();
        sync.setMethod(2);
        sync.setLogin(1);
        UserInfoSync.submit(sync);
        // Dismissing comes last, so the dialog stays up while the image display and the sync are
        // started.
        dialog.dismiss();
    }

    @Override
    public void onProgress(int percent) {
        // Progress is only logged; the dialog shows no percentage.
        Logger2.debug("percent is " + percent);
    }

    @Override
    public void onError(int errcode, String errmsg) {
        Logger2.info("errorCode is " + errcode + " ; error is " + errmsg);
        dialog.abort();
    }
}
