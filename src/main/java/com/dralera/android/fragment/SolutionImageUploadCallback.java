/*
 * Continues posting an answer after its image upload. On success it adds the uploaded URL as
 * "img_url" to the pending request parameters, clears the fragment's imagePath and posts the
 * answer. On error it shows a failure toast and hides loading without posting.
 */
package com.dralera.android.fragment;

import com.loopj.android.http.RequestParams;
import com.dralera.android.proxy.ImageUploadCallback;
import com.dralera.android.util.Logger2;
import com.telvivia.tifenapp.R;

class SolutionImageUploadCallback implements ImageUploadCallback {

    final ExperienceAnswerFragment fragment;
    final RequestParams params;


    SolutionImageUploadCallback(ExperienceAnswerFragment fragment, RequestParams params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onSuccess(String uptoken, String url) {
        Logger2.warn("url is " + url);
        params.add("img_url", url);
        fragment.imagePath = null;
        fragment.postSolution(params);
    }

    @Override
    public void onProgress(int byte_trans) {
        // Progress is only logged; no UI is updated.
        Logger2.debug("percent is " + byte_trans);
    }

    @Override
    public void onError(int errorcode, String msg) {
        Logger2.warn("errorCode is " + errorcode + " ; error is " + msg);
        fragment.showMessage("图片发送失败", R.drawable.supertoast_red);
        fragment.showLoading(false);
    }
}
