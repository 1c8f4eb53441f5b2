/*
 * Handles the server reply to the WeChat code report that SocialLogin.onWeixinResult posts. A true
 * "success" flag marks the session authenticated, starts the user-info sync and passes the data,
 * tagged with social "6", to onSuccess. A false flag, an exception, a failed request or a status
 * error each become onFailure, and nothing happens when no listener is set.
 */
package com.dralera.android.social;

import com.dralera.android.sync.UserInfoSync;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class WeixinLoginCallback extends ApiResponseHandler {
  WeixinLoginCallback(String name) {
    super(name);
  }

  @Override
  public void onDataReceived(JSONObject data) {
    if(SocialLogin.listener != null) {
      try {
        Logger2.logInfo(data.toString());
        boolean success = data.optBoolean("success", false);
        if(success) {
          data.put("social", "6");
          UserSession.setAuthenticated(true);
          UserInfoSync.start();
          SocialLogin.trackEvent("auth-succeed", "weixin");
          SocialLogin.listener.onSuccess(data);
        } else {
          SocialLogin.listener.onFailure(-200, null);
        }
      } catch (Exception e) {
        SocialLogin.listener.onFailure(-200, null);
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onRequestFailed(int status) {
    super.onRequestFailed(status);
    if(SocialLogin.listener != null) {
      // Request failures pass 45 with no message, while server status errors pass -200.
      SocialLogin.listener.onFailure(45, null);
    }
  }

  @Override
  public void handleStatusError(int statusCode, JSONObject jsonData) throws JSONException {
    super.handleStatusError(statusCode, jsonData);
    if(SocialLogin.listener != null) {
      SocialLogin.listener.onFailure(-200, null);
    }
  }
}
