// Stand-in for the Weibo SDK's text content (not served by Maven Central).
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
	public String text;
}
