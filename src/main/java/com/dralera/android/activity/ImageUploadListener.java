/*
 * Links an image upload to posting an answer. When the upload succeeds, the full image URL (not
 * the cropped one) goes to activity.postSolution along with the same loading dialog. Progress is
 * only logged.
 */
package com.dralera.android.activity;

import com.dralera.android.proxy.ImageUploadCallback;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;

class ImageUploadListener implements ImageUploadCallback {
    final AnswerQuestionActivity activity;
    final LoadingDialog loadingView;

    ImageUploadListener(AnswerQuestionActivity activity, LoadingDialog loadingView) {
        this.activity = activity;
        this.loadingView = loadingView;
    }

    @Override
    public void onSuccess(String userCropUrl, String userImageUrl) {
        Logger2.debug("url is " + userImageUrl);
        activity.postSolution(userImageUrl, loadingView);
    }

    @Override
    public void onProgress(int progress) {
        Logger2.info("percent is " + progress);

    }

    @Override
    public void onError(int errorCode, String msgInfo) {
        Logger2.debug("errorCode is " + errorCode + " ; error is " + msgInfo);
        // Closing the dialog ends the wait, and no answer is posted after a failed upload.
        loadingView.dismiss();
    }


}
