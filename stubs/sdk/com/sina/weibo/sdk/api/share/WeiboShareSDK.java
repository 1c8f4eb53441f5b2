// Stand-in for the Weibo SDK's share entry (not served by Maven Central): the Weibo client is not
// installed here, so a share is answered "cancelled" (errCode 1) to an activity that handles results.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK implements IWeiboShareAPI {
	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey, boolean checkInstalled) {
		return new WeiboShareSDK();
	}

	public boolean registerApp() {
		return false;
	}

	/**
	 * Never calls the handler, unlike the Weibo SDK, which passes it the result read from the
	 * intent.
	 */
	public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
		return false;
	}

	public int getWeiboAppSupportAPI() {
		return 0;
	}

	public boolean sendRequest(Activity activity, BaseRequest request) {
		if (activity instanceof IWeiboHandler.Response) {
			BaseResponse response = new BaseResponse();
			response.errCode = 1;
			response.errMsg = "Weibo is not installed";
			((IWeiboHandler.Response) activity).onResponse(response);
		}
		return false;
	}
}
