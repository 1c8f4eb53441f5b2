/*
 * Receives the QQ login result from QqShareManager.login and forwards it two ways. The nested
 * "login" object goes to SocialLogin.onLoginSuccess for the server OAuth report, and the profile
 * fields (icon, nickname) are stored under "bindQQ" and as the session head URL. Start and error
 * events go straight to the shared SocialLogin.listener.
 */
package com.dralera.android.social;

import com.dralera.android.log.AppLogger;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

class QqBindListener implements ShareListener {

    final SocialLogin loginHelper;

    QqBindListener(SocialLogin loginHelper) {
      this.loginHelper = loginHelper;
    }

    @Override
    public void onError() {
      if (SocialLogin.listener != null) {
        SocialLogin.listener.onFailure(-200, null);
      }
    }

    @Override
    public void onComplete(JSONObject response) {
      try {
        Logger2.logTagged("BaseApiListener", "onComplete");
        try {
          // getJSONObject throws when "login" is absent; that failure is reported to the listener,
          // yet the profile steps below still run.
          JSONObject loginJson = response
                  .getJSONObject("login");
          Logger2.logTagged("Tencent Bind", "Bind QQ:" + loginJson.optString("openid"));
          // onLoginSuccess reads "token", so the QQ "access_token" is copied under that name, and
          // social "1" selects the QQ name in the report.
          loginJson.put("token",
                  loginJson.optString("access_token"));
          loginJson.put("social", "1");
          this.loginHelper.onLoginSuccess(loginJson);
        } catch (JSONException e) {
          if (SocialLogin.listener != null) {
            SocialLogin.listener.onFailure(-200, null);
          }
          e.printStackTrace();
        }
        // The profile fields are read from the top level of the response, not from the "login"
        // object.
        String iconUrl = response.optString("figureurl_2");
        if (iconUrl == null)
          response.getString("figureurl_qq_2");
        response.put("icon", iconUrl);
        String nickname = response.optString("nickname");
        if (nickname != null)
          SocialLogin.saveOauthField("bindQQ", "nickname", nickname);
        SocialLogin.saveOauthField("bindQQ", "icon", iconUrl);
        UserSession.setHeadUrl(iconUrl);
      } catch (Exception e) {
        e.printStackTrace();
        AppLogger.logException("[BindHelper] onComplete error", e);
      }
    }

    @Override
    public void onStart() {
      if (SocialLogin.listener != null) {
        SocialLogin.listener.onStart();
      }
    }
  }
