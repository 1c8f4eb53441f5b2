/*
 * Saves a Weibo OAuth2 token in the "com_dralera_app_social" preference file, under keys prefixed
 * with the platform name "sina".
 */
package com.dralera.android.social;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 微博授权信息存储和管理的帮助类。
 *
 */
public final class SinaTokenStore {
    
    /**
     * 保存微博授权信息。
     * @param context 应用程序上下文环境
     * @param token OAuth2AccessToken
     */
    public static void save(Context context, Oauth2AccessToken token) {
        // If the context or the token is null, nothing is written.
        if (context == null || token == null) {
            return ;
        }
        
        saveToken(context, token , "sina");
    }
    
    /**
     * Writes the uid, the access token and the expiry time under "<platform>_uid",
     * "<platform>_access_token" and "<platform>_expires_in". commit writes synchronously, so the
     * values are stored when save returns.
     */
    private static void saveToken(Context context, Oauth2AccessToken token, String platform) {
        SharedPreferences mTokenPref = context.getSharedPreferences("com_dralera_app_social", Context.MODE_APPEND);
        
        SharedPreferences.Editor editor = mTokenPref.edit();
		editor.putString(platform + "_uid", token.getUid());
        editor.putString(platform + "_access_token", token.getToken());
        editor.putLong(platform + "_expires_in", token.getExpiresTime());
        editor.commit();
    }
    
}
