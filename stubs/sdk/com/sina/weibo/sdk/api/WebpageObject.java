// Stand-in for the Weibo SDK's web page content (not served by Maven Central).
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
	public String defaultText;
}
