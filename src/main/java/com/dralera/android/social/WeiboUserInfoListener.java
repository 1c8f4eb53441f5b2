/*
 * Handles the Weibo profile request started in WeiboAuthCallback: a non-empty reply is parsed and
 * its head image URL is stored in UserSession. Failures are only logged and the login listener is
 * never told, so the login outcome does not depend on this request.
 */
package com.dralera.android.social;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.dralera.android.log.AppLogger;
import com.dralera.android.social.weibo.model.WeiboUser;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;

class WeiboUserInfoListener implements RequestListener {

    final WeiboAuthCallback authCallback;

    WeiboUserInfoListener(WeiboAuthCallback authCallback) {
      this.authCallback = authCallback;
    }

    @Override
    public void onComplete(String response) {
      // TextUtils.isEmpty covers null as well, so both null and empty replies are ignored.
      if (!TextUtils.isEmpty(response)) {
        Logger2.logDebug(response);
        WeiboUser weibousr = WeiboUser.parse(response);
        if (weibousr != null) {
          try {
            UserSession.setHeadUrl(weibousr.headUrl);
          } catch (Exception e) {
            AppLogger.logError("Can't fetch the Sina user's information"
                    + e.getMessage());
            Logger2.logError(e);
          }
        }
      }
    }

    @Override
    public void onWeiboException(WeiboException e) {
      Logger2.logError(e);
    }
}
