/*
 * Handles the server reply to the device-bind request that SocialLogin.bindDevice posts, and turns
 * it into calls on the shared SocialLogin.listener. A reply whose "success" flag is true marks the
 * session authenticated, starts the user-info sync and passes the data, tagged with social "5", to
 * onSuccess; every other outcome ends in onFailure.
 */
package com.dralera.android.social;

import com.dralera.android.sync.UserInfoSync;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceBindCallback extends ApiResponseHandler
{
  final SocialLogin loginHelper;
  
  DeviceBindCallback(SocialLogin helper, String name)
  {
    super(name);
    loginHelper = helper;
  }

  @Override
  public void onDataReceived(JSONObject data)
  {
    // With no listener the reply is dropped entirely, so the session is not marked authenticated
    // either.
    if (SocialLogin.listener == null)
      return;
    try {
      // A missing or non-boolean "success" counts as false and takes the failure branch.
      boolean success = data.optBoolean("success", false);
      if (success) {
        data.put("social", "5");
        UserSession.setAuthenticated(true);
        SocialLogin.trackEvent("auth-succeed", "device");
        UserInfoSync.start();
        SocialLogin.listener.onSuccess(data);
      } else {
        SocialLogin.listener.onFailure(-200, null);
      }
    }
    catch (Exception e)
    {
      SocialLogin.listener.onFailure(-200, null);
      e.printStackTrace();
    }
  }

  @Override
  public void onRequestFailed(int status)
  {
    super.onRequestFailed(status);
    String message = "网络出了一点点错误,重试一下吧";
    // Status 0 swaps in the message that asks the user to check for a network connection.
    if (status == 0) {
      message = "网络发生了一点点小错误,检查一下是不是没有网络连接呢~";
    }
    if (SocialLogin.listener != null)
      SocialLogin.listener.onFailure(45, message);
  }

  @Override
  public void handleStatusError(int statusCode, JSONObject jsonData)
    throws JSONException
  {
    // The message appends the server's "reason" field, which optString turns into an empty string
    // when it is absent.
    super.handleStatusError(statusCode, jsonData);
    if (SocialLogin.listener != null)
      SocialLogin.listener.onFailure(-200, "好遗憾啊,出了一点点错误:" + jsonData.optString("reason"));
  }
}
