// Stand-in for the Weibo SDK's share result handler (not served by Maven Central).
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
	interface Response {
		void onResponse(BaseResponse response);
	}
}
