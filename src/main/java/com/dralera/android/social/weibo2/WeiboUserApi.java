/*
 * One call, users/show, over the request plumbing of WeiboRequestBase.
 */
package com.dralera.android.social.weibo2;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * Weibo Interface for users.
 */
public class WeiboUserApi extends WeiboRequestBase {

	public WeiboUserApi(Context context, String appKey, Oauth2AccessToken accessToken) {
		super(context, appKey, accessToken);
	}

	/**
	 * Fetches the user's profile by GET from users/show; the JSON reply goes to the listener.
	 *
	 * @param uid The user id to look up.
	 */
	public void requestUser(long uid, RequestListener listener) {
		// The parameters start from the app key, and the uid is added to them.
		WeiboParameters params = new WeiboParameters(appKey);
		params.put("uid", uid);
		// Sent as a GET; the reply and any error go to the listener.
		sendRequest("https://api.weibo.com/2/users/show.json", params, "GET", listener);
	}
}
