/*
 * Continues posting a problem once its image has uploaded. On success it reads the question text,
 * trimmed, from the edit field at that moment and posts it with the uploaded URL, reusing the same
 * loading dialog. Progress is only logged; an upload error shows a toast and closes the dialog.
 */
package com.dralera.android.activity;

import com.dralera.android.util.Logger2;
import com.dralera.android.proxy.ImageUploadCallback;
import com.dralera.android.view.LoadingDialog;

class UploadListener implements ImageUploadCallback {

    final AskProblemActivity activity;
    final LoadingDialog dialog;

    UploadListener(AskProblemActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String key, String url) {
        Logger2.info("url is " + url);
        String content = activity.contentEdit.getText().toString().trim();
        activity.postProblem(content, url, dialog);
    }

    @Override
    public void onProgress(int percent) {
        Logger2.debug("percent is " + percent);
    }

    @Override
    public void onError(int errorCode, String error) {
        Logger2.info("errorCode is " + errorCode + " ; error is " + error);
        activity.showErrorToast("提问失败，请查看网络连接");
        dialog.dismiss();
    }


}
