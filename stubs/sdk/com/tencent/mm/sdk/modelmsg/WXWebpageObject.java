// Stand-in for the old WeChat SDK's web page content (not served by Maven Central).
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
