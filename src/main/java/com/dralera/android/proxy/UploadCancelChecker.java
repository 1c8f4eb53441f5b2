/*
 * Lets the upload SDK ask whether an ImageUploader's upload should stop, reading that uploader's
 * cancelled field on each call.
 */
package com.dralera.android.proxy;

import com.qiniu.android.storage.UpCancellationSignal;

class UploadCancelChecker implements UpCancellationSignal {
    final ImageUploader owner;
    UploadCancelChecker(ImageUploader owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean isCancelled() {
        return owner.cancelled;
    }
}
