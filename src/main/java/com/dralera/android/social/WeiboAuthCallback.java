/*
 * Receives the Weibo SSO authorization result. A valid token is saved and used to fetch the user's
 * profile, whose head URL WeiboUserInfoListener stores, and to follow one fixed account. The token
 * is then repackaged with social "2" for SocialLogin.onLoginSuccess, which reports it to the
 * server. Cancellation, an invalid token and SDK exceptions all reach the shared listener as
 * onFailure.
 */
package com.dralera.android.social;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.dralera.android.LibSettings;
import com.dralera.android.social.weibo2.WeiboUserApi;
import com.dralera.android.social.weibo.WeiboFriendship;
import com.dralera.android.util.Logger2;

import org.json.JSONObject;

class WeiboAuthCallback implements WeiboAuthListener {

    final SocialLogin loginHelper;

    WeiboAuthCallback(SocialLogin loginHelper) {
      this.loginHelper = loginHelper;
    }

    @Override
    public void onCancel() {
      if (SocialLogin.listener != null) {
        SocialLogin.listener.onFailure(-200, "用户取消了授权");
      }
    }

    @Override
    public void onComplete(Bundle bundle) {
      Oauth2AccessToken token = Oauth2AccessToken
              .parseAccessToken(bundle);
      if ((token != null)
              && (token.isSessionValid())) {
        // Saving the token, the profile request and the follow happen even when no listener is
        // set; only the report to onLoginSuccess is skipped then.
        SinaTokenStore.save(LibSettings.getContext(), token);
        new WeiboUserApi(LibSettings.getContext(), "YOUR_WEIBO_APP_KEY", token).requestUser(Long.parseLong(token
                .getUid()), new WeiboUserInfoListener(this));
        new WeiboFriendship(LibSettings.getContext(), "YOUR_WEIBO_APP_KEY", token).follow(
                Long.parseLong("1234567890"), null, null);
        if (SocialLogin.listener != null)
          try {
            JSONObject json = new JSONObject();
            json.put("nickname", bundle.getString("userName"));
            json.put("openid", token.getUid());
            json.put("token", token.getToken());
            // onLoginSuccess sends this value as "expires_in"; it holds the token's expiry time
            // written as a decimal string.
            json.put("expires_in", String.valueOf(token.getExpiresTime()));
            json.put("social", "2");
            this.loginHelper.onLoginSuccess(json);
          } catch (Exception e) {
            Logger2.logError(e);
            if (SocialLogin.listener != null) {
              SocialLogin.listener.onFailure(-200, "授权失败,请重试");
            }
          }
      }
      else if (SocialLogin.listener != null) {
        SocialLogin.listener.onFailure(-200, "授权失败");
      }
    }

    @Override
    public void onWeiboException(WeiboException e) {
      if (SocialLogin.listener != null) {
        SocialLogin.listener.onFailure(-200, e.getMessage());
      }
      Logger2.logError(e);
    }
  }
