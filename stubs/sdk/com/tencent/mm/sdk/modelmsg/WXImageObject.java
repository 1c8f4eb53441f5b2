// Stand-in for the old WeChat SDK's image content (not served by Maven Central).
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {
	public byte[] imageData;
	public String imagePath;
	public String imageUrl;

	public WXImageObject() {
	}

	public WXImageObject(Bitmap bitmap) {
		imageData = WXMediaMessage.toBytes(bitmap);
	}

	public void setImagePath(String path) {
		imagePath = path;
	}
}
