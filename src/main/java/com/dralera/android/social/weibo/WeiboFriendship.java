package com.dralera.android.social.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.dralera.android.social.weibo2.WeiboRequestBase;

/**
 * Weibo Interface for friendship.
 */
public class WeiboFriendship extends WeiboRequestBase {
	
	/**
	 * The app key and access token go to the base class, which sends each request built here.
	 */
	public WeiboFriendship(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }
		
	/**
	 * Follow a user.
	 * 
	 * @param uid The user id to follow.
	 * @param screen_name user name.
	 */
	public void follow(long uid, String screen_name, RequestListener listener) {
		// Follows the user by POST to the friendships create endpoint, with both uid and
		// screen_name in the parameters.
		WeiboParameters params = new WeiboParameters(appKey);
		params.put("uid", uid);
		params.put("screen_name", screen_name);
		sendRequest("https://api.weibo.com/2/friendships/create.json", params, "POST", listener);
	}
}
