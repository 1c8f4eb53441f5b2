// Stand-in for the Weibo SDK's request runner (not served by Maven Central): Weibo is not
// reachable here, so every request fails at once.
package com.sina.weibo.sdk.net;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;

public class AsyncWeiboRunner {
	public AsyncWeiboRunner(Context context) {
	}

	public void requestAsync(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
		// Answers synchronously here; the real SDK answers later.
		listener.onWeiboException(new WeiboException("Weibo is not available"));
	}
}
