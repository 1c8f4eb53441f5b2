// Stand-in for the old WeChat SDK's text content (not served by Maven Central).
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
	public String text;
}
