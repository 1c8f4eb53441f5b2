/*
 * Forwards upload progress to the owning uploader's callback as a whole percentage.
 */
package com.dralera.android.proxy;

import com.qiniu.android.storage.UpProgressHandler;

class UploadProgressListener implements UpProgressHandler {

    final ImageUploader owner;
    UploadProgressListener(ImageUploader owner) {
        this.owner = owner;
    }

    @Override
    public void progress(String s, double v) {
        if (owner.callback != null) {
            // v is a fraction from 0 to 1 and ceil rounds up, so 0.421 reports 43 and any fraction
            // above 0 reports at least 1.
            owner.callback.onProgress((int) Math.ceil(v * 100));
        }
    }
}
