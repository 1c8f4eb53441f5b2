/*
 * Receives progress percentages, errors as a code plus message, and on success the uploaded file
 * key with its picture URL.
 */
package com.dralera.android.proxy;

public interface ImageUploadCallback {

    public void onProgress(int progress);
    public void onError(int errCode, String errMsg);
    public void onSuccess(String fileKey, String picUrl);
}
