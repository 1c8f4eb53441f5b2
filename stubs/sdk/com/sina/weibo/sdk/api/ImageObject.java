// Stand-in for the Weibo SDK's image content (not served by Maven Central).
package com.sina.weibo.sdk.api;

public class ImageObject extends BaseMediaObject {
	public String imagePath;
}
