// Stand-in for the ShareSDK entry (not served by Maven Central).
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;

public class ShareSDK {
	public static void initSDK(Context context) {
	}

	/**
	 * Ignores the name and always gives a Weibo platform, unlike ShareSDK.
	 */
	public static Platform getPlatform(Context context, String name) {
		return new SinaWeibo();
	}
}
