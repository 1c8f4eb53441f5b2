/*
 * Parses a users/show.json reply into a WeiboUser holding only the head icon address.
 */
package com.dralera.android.social.weibo.model;

import org.json.JSONObject;

/**
 * A Weibo user as returned by users/show.json; only the head icon is kept.
 */
public class WeiboUser {

	/** 头像地址，优先取大图 */
	public String headUrl;

	/**
	 * Returns null when the reply is not a JSON object.
	 */
	public static WeiboUser parse(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			WeiboUser user = new WeiboUser();
			// avatar_large is preferred; without it profile_image_url is used, and with neither
			// the field is null.
			user.headUrl = obj.optString("avatar_large", obj.optString("profile_image_url", null));
			return user;
		} catch (Exception e) {
			return null;
		}
	}
}
