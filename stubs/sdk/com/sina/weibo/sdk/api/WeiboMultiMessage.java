// Stand-in for the Weibo SDK's text-plus-image message (not served by Maven Central).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public ImageObject imageObject;
	public TextObject textObject;
}
