// Stand-in for the Weibo SDK's single-content message (not served by Maven Central).
package com.sina.weibo.sdk.api;

public class WeiboMessage {
	public BaseMediaObject mediaObject;
}
