/*
 * Drives QQ, Weibo and WeChat logins, phone binding and device binding, and keeps the resulting
 * OAuth data. Each entry point stores the caller's AuthListener in the static listener field,
 * which every callback class in this package reads when its result arrives. Starting a new login
 * therefore sends any still-pending result to the newer listener. Successful QQ and Weibo logins
 * funnel into onLoginSuccess, which reports the token to the server. Per-platform profile fields
 * are persisted as one JSON object under the "oauth_raw" key in HashStore.
 */
package com.dralera.android.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.dralera.android.LibSettings;
import com.dralera.android.activity.BindPhoneActivity;
import com.dralera.android.cache.HashStore;
import com.dralera.android.log.AppLogger;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.ToolUtils;
import com.dralera.android.web.ApiClient;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class SocialLogin {
  /**
   * volatile lets the double-checked locking in getInstance publish a fully built instance.
   */
  private static volatile SocialLogin instance;
  /**
   * Held weakly so this singleton does not keep an activity alive; it is replaced on every
   * getInstance call.
   */
  private static WeakReference<Activity> activityRef;
  /**
   * Kept from loginWeibo so that activity results can be passed back to the Weibo SDK.
   */
  private static SsoHandler ssoHandler = null;
  static AuthListener listener;
  
  public static SocialLogin getInstance(Activity activity) {
    if(instance == null) {
      synchronized(SocialLogin.class) {
        if(instance == null) {
            instance = new SocialLogin();
        }
      }
    }
    // Updated even when the instance already exists, so login methods use the activity from the
    // latest getInstance call.
    activityRef = new WeakReference<Activity>(activity);
    return instance;
  }
  
  public void loginQq(AuthListener l) {
    Log.d("sharesdk qq", "qq has start bind");
    listener = null;
    listener = l;
    trackEvent("try-auth", "QQ");
    // QqBindListener receives both the start event and the result.
    QqShareManager.login(activityRef.get(), new QqBindListener(this));
  }

  public void loginWeibo(AuthListener l) {
    Log.d("sharesdk sinaweibo", "sinaweibo has start bind ");
    
    trackEvent("try-auth", "Weibo");
    listener = null;
    listener = l;
    if(listener != null) {
      listener.onStart();
    }
    AuthInfo myAuthInfo = new AuthInfo(LibSettings.getContext(), "YOUR_WEIBO_APP_KEY", "http://www.sharesdk.cn", "email,direct_messages_read,direct_messages_write,"
        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
    ssoHandler = new SsoHandler(activityRef.get(), myAuthInfo);
    // The outcome arrives in WeiboAuthCallback, and the SSO flow also needs onActivityResult or
    // onWeiboActivityResult to forward the activity result.
    ssoHandler.authorize(new WeiboAuthCallback(this));
  }
  
  public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 201 is the request code that bindPhone uses, so this branch handles the phone-binding
    // screen; any other result goes to the Weibo SSO handler.
    if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
      // A missing or malformed "params" string throws inside the try and becomes onFailure with
      // the exception message.
      String params = data.getStringExtra("params");
      try {
        JSONObject json = new JSONObject(params);
        json.put("social", "4");
        if(listener != null)
          listener.onSuccess(json);
      } catch (Exception e) {
        e.printStackTrace();
        if(listener != null)
          listener.onFailure(-200, e.getMessage());
      }
    } else if (ssoHandler != null) {
        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }
  }
  public static void onWeiboActivityResult(int requestCode, int resultCode, Intent data) {
    if (ssoHandler != null) {
        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }
  }
  
  public void bindPhone(AuthListener l, String phone) {
    Logger2.logDebug("start weixin login");
    listener = null;
    listener = l;
    if(listener != null)
      listener.onStart();
    Intent intent = new Intent(activityRef.get(), BindPhoneActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("BindPhone", phone);
    bundle.putBoolean("HASNUMBLR", true);
    intent.putExtras(bundle);
    // The result comes back through onActivityResult with request code 201.
    activityRef.get().startActivityForResult(intent, 201); 
  }
  
  public void loginWeixin(AuthListener l) {
    Logger2.logDebug("start weixin login");
    trackEvent("try-auth", "weixin");
    listener = null;
    listener = l;
    if(listener != null)
      listener.onStart();
    try {
        // The builder creates and registers the WeChat API before it sends the auth request; any
        // exception here is reported as onFailure.
        new WeChatShareBuilder().login();
    } catch (Exception e) {
      if(listener != null)
        listener.onFailure(-200, null);
      AppLogger.logException("[LoginActivity] Login onClick weixin error", e);
    }
  }
  
  public static void onWeixinResult(int errCode, String code) {
    if(errCode == BaseResp.ErrCode.ERR_OK) {
      try {
        RequestParams params = new RequestParams();
        // Account type "6" matches the WeChat entry in getBindName; WeixinLoginCallback handles
        // the reply.
        params.add("account_type", "6");
        params.add("code", code);
        ApiClient.post("/oauth/report", params, new WeixinLoginCallback("[WeixinLogin](/oauth/report)"));
      } catch (Exception e) {
        e.printStackTrace();
        AppLogger.logException("[LoginActivity] Login weixin error", e);
      }
    } else if(listener != null) {
      String message = null;
      // Only denial and cancellation get a message; any other error code reports onFailure with a
      // null message.
      if(errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
        message = "用户拒绝授权";
      } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
        message = "用户取消了授权";
      }
      listener.onFailure(-200, message);
    }
  }
  
  public void bindDevice(final AuthListener l) {
    trackEvent("try-auth", "device");
    listener = null;
    listener = l;
    if(listener != null)
      listener.onStart();
    
    RequestParams params = new RequestParams();
    params.add("os", "android");
    params.add("mac_wifi", ToolUtils.getWifiMac(LibSettings.getContext()));
    params.add("android_id", ToolUtils.getAndroidId(LibSettings.getContext()));
    params.add("imei", ToolUtils.getImei(LibSettings.getContext()));
    // DeviceBindCallback turns the server reply into listener calls.
    ApiClient.post("/users/device_bind", params, new DeviceBindCallback(this, "[bindDevice](/users/device_bind)"));
  }
  
  /**
   * Maps a social type code to the key its record uses inside "oauth_raw": for example 4 gives
   * "bindPhone", while 3 and unknown codes give null.
   */
  public static String getBindName(int socialType) {
    String bindName = null;
    switch (socialType) {
    case 1:
        bindName = "bindQQ";
        break;
    case 2:
        bindName = "bindWeibo";
        break;
    case 4:
    	bindName = "bindPhone";
    	break;
    case 5:
    	bindName = "bindDevice";
    	break;
    case 6:
        bindName = "bindWeixin";
        break;
    }
    return bindName;
  }
  
  void onLoginSuccess(JSONObject json) {
    String social = json.optString("social");
    String token = json.optString("token");
    String uid = json.optString("openid");
    String expiresIn = json.optString("expires_in");
    
    HashStore.putValue("oauth_type", social);
    // Integer.valueOf throws NumberFormatException if "social" is missing or not numeric; the QQ
    // and Weibo callers always set "1" or "2".
    int oauthTypeId = Integer.valueOf(social);
    
    // Only 1, 2 and 3 get a readable name; any other type is tracked as "Unkown".
    String oauthName = "Unkown";
    switch (oauthTypeId) {
    case 1:
        oauthName = "QQ";
        break;
    case 2:
        oauthName = "Weibo";
        break;
    case 3:
        oauthName = "Renren";
        break;
    }
    
    trackEvent("oauth-succeed", oauthName);
    
    // All four values come from optString, so a missing field is sent as an empty string.
    final RequestParams params = new RequestParams();
    params.add("access_token", token);
    params.add("uid", uid);
    params.add("expires_in", expiresIn);
    params.add("account_type", social);
    Logger2.logTagged("report", "param account_type=" + social);
    // The handler receives the original JSON, the type id and the name together with the server
    // reply.
    ApiClient.get("/oauth/report", params, new OauthReportCallback(this, "[OAuth](/oauth/report)", oauthTypeId, json, oauthName));
  }
  
  public static void trackEvent(String event, String msg) {
    AppLogger.logAction(event, msg, null);
  }
  
  /**
   * Pending callbacks then have nothing to report to; they all check for null first.
   */
  public static void clearListener() {
    listener = null;
  }
  
  /**
   * Returns an empty object when nothing is stored or the stored text is not valid JSON, so
   * callers never get null.
   */
  public static JSONObject loadOauthRaw() {
    String rawInfo = HashStore.getValue("oauth_raw");
    JSONObject json = null;
    try {
        json = new JSONObject(rawInfo);
    } catch (Exception e) {
        json = new JSONObject();
    }
    
    return json;
  }
  
  /**
   * Returns null when the platform has no record or its entry is not a JSON object.
   */
  public static synchronized JSONObject getOauthInfo(String socialName) {
    JSONObject info = null;
    try {
        JSONObject json = loadOauthRaw();
        info = json.getJSONObject(socialName);
    } catch (Exception e) {
        
    }
    return info;
  }
  
  /**
   * Null when there is no record or no "nickname" field, since both cases throw inside the try.
   */
  public static String getNickname(String socialName) {
    String nickname = null;
    try {
        JSONObject json = getOauthInfo(socialName);
        nickname = json.getString("nickname");
    } catch (Exception e) {
        
    }
    return nickname;
  }
  
  public static String getOpenid(String socialName) {
    String openid = null;
    try {
        JSONObject json = getOauthInfo(socialName);
        // A null record throws here and is caught, so the result is null in that case too.
        openid = json.optString("openid", null);
    } catch (Exception e) {
        
    }
    return openid;
  }
  
  /**
   * Read-modify-write of one field: loads the platform's record or starts an empty one, sets the
   * field and rewrites the whole "oauth_raw" value. For example, saving "nickname" for "bindQQ"
   * keeps the other "bindQQ" fields and every other platform's record.
   */
  public static synchronized boolean saveOauthField(String socialName, String field, String value) {
    JSONObject json = null;
    json = getOauthInfo(socialName);
    if(json == null)
      json = new JSONObject();
    boolean result = false;
    try {
        json.put(field, value);
        result = saveOauthInfo(socialName, json);
    } catch (Exception e) {
        e.printStackTrace();
    }
    return result;
  }
  
  /**
   * Merges one platform's record into the stored object and writes it back; a null record or a
   * failed put returns false and leaves the store untouched.
   */
  public static boolean saveOauthInfo(String socialName, JSONObject oauthInfo) {
    JSONObject rawInfo = loadOauthRaw();
    if(oauthInfo != null) {
        try {
            rawInfo.put(socialName, oauthInfo);
            HashStore.putValue("oauth_raw", rawInfo.toString());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    return false;
  }
  
  /**
   * Resets the stored OAuth type, drops every platform's stored record and logs out of QQ.
   */
  public static void logout() {
    HashStore.putValue("oauth_type", "- 1");
    HashStore.removeValue("oauth_raw");
    clearSession();
  }

  private static void clearSession() {
    QqShareManager.logout();
  }
}
