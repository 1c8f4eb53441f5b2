/*
 * Turns the SDK's upload completion into a callback result on the owning ImageUploader.
 */
package com.dralera.android.proxy;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.dralera.android.sync.UserStatusSync;
import com.dralera.android.util.Logger2;

import org.json.JSONObject;

class UploadResponseListener implements UpCompletionHandler {

    final ImageUploader owner;
    UploadResponseListener(ImageUploader owner) {
        this.owner = owner;
    }

    @Override
    public void complete(String s, ResponseInfo info, JSONObject jsonRes) {
        Logger2.info("info is  " + info);
        Logger2.info("response is  " + jsonRes);

        if (null == info) {
            if (owner.callback != null) {
                owner.callback.onError(ResponseInfo.NetworkError, "no response info");
            }
            return;
        }

        if (info.statusCode == 200) {
            if (owner.callback != null) {
                owner.callback.onSuccess(s, owner.getPictureUrl(s));
            }

        } else if(info.statusCode == 401) {
            UserStatusSync.startAuthCheck();
        }else {
            if (owner.callback != null) {
                owner.callback.onError(info.statusCode, info.error);
            }
        }
    }
}
