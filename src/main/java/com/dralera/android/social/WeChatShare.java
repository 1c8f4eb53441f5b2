/*
 * Sends share messages and login requests to WeChat through the IWXAPI client. WeChatShareBuilder
 * writes the static fields below, creates and registers api, then calls share() or login().
 * share() reads shareType and imageType to pick one private sender. Each sender builds a
 * WXMediaMessage, wraps it in a SendMessageToWX.Req whose scene comes from sendToTimeline, and
 * returns what api.sendReq reports. Because the settings are static, every instance shares them,
 * and they keep their values from one share to the next until set again.
 */
package com.dralera.android.social;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.Time;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.dralera.android.AppInfo;
import com.dralera.android.LibSettings;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.MediaUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

public class WeChatShare {
	/**
	 * Read once when the class is initialized, which the builder's first setter already triggers,
	 * so LibSettings.stageHandler must be ready before any builder call.
	 */
	static final String appId = LibSettings.stageHandler.getWxAppId();
	/**
	 * Assigned by WeChatShareBuilder.createApi; every send path dereferences it, so the instance
	 * methods need that call first.
	 */
	static IWXAPI api;

	/**
	 * Side of the square thumbnail: shareImage stretches any bitmap to 128x128 regardless of its
	 * aspect ratio, and shareAppData passes it to MediaUtils.decodeThumbnail.
	 */
	private static int thumbSize = 128;
	/**
	 * Defaults to TEXT, so a share with no type set sends shareText as plain text.
	 */
	static ShareType shareType = ShareType.TEXT;
	static ShareImageType imageType = null;
	static boolean sendToTimeline = false;
	static Bitmap rawBitmap = null;
	static String imagePath = null;
	static String imageUrl = null;
	static String webpageUrl = null;
	static String shareText = null;
	static String description = null;
	static String extInfo = null;
	static String appDataPath = null;
	static Bitmap thumbBitmap = null;

	/**
	 * Returns false without calling WeChat when text is null or empty; otherwise the same text
	 * serves as both message body and description.
	 */
	private boolean sendText(String text) {
		boolean result = false;
		if (text == null || text.length() == 0) {
			Log.d("shareText", "you should set the shareMessage");
		} else {
			WXTextObject textObj = new WXTextObject();
			textObj.text = text;
			
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			msg.description = text;
			
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = MediaUtils.buildTransaction("text");
			req.message = msg;
			req.scene = sendToTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

			result = api.sendReq(req);
		}

		return result;
	}

	/**
	 * The bitmap is handed to shareImage, which recycles it, so the caller's bitmap (normally
	 * rawBitmap) cannot be drawn or shared again afterwards.
	 */
	private boolean shareRawImage(Bitmap bitmap) {
		boolean result = false;
		if (bitmap == null) {
			Log.d("shareRawImage", "you should set the bitmap  for share");
		} else {
			result = shareImage(new WXImageObject(bitmap), bitmap);
		}
		return result;
	}
	
	/**
	 * WeChat receives the file path, while a decoded copy of the file only feeds the thumbnail; a
	 * missing file logs, shows a short toast and returns false.
	 */
	private boolean shareLocalImage(String imagePath) {
		boolean result = false;
		if (imagePath == null) {
			Log.d("shareLocalImage", "you should set image path");
		} else {
			File file = new File(imagePath);
			if (!file.exists()) {
				Log.d("shareLocalImage", "file_not_exist");
				Toast.makeText(LibSettings.getContext(), "文件不存在", Toast.LENGTH_SHORT).show();
			} else {
				WXImageObject imgObj = new WXImageObject();
				imgObj.setImagePath(imagePath);
				
				result = shareImage(imgObj, BitmapFactory.decodeFile(imagePath));
			}
		}
		return result;
	}
	
	/**
	 * Downloads the image on the calling thread only to build the thumbnail, while WeChat receives
	 * the URL itself; a null or malformed URL or any I/O failure is caught and yields false.
	 */
	private boolean shareWebImage(String imageUrl) {
		boolean result = false;
		try {
			WXImageObject imgObj = new WXImageObject();
			imgObj.imageUrl = imageUrl;
			URL url = new URL(imageUrl);
			InputStream inputStream = url.openStream();
			Bitmap bmp = BitmapFactory.decodeStream(inputStream);
			
			result = shareImage(imgObj, bmp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Shared tail of the three image paths: the thumbnail is compressed into thumbData, and the
	 * full image reaches WeChat only through wxImageObj.
	 */
	private boolean shareImage(WXImageObject wxImageObj, Bitmap bitmap) {
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = wxImageObj;
		msg.description = "示例网";
		
		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, true);
		// From here on the source bitmap is unusable, so nothing after this line, and no caller,
		// may touch it.
		bitmap.recycle();
		msg.thumbData = MediaUtils.bitmapToBytes(thumb, true);
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = MediaUtils.buildTransaction("img");
		req.message = msg;
		req.scene = sendToTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

		return api.sendReq(req);
	}

	/**
	 * Called from share() with shareText as title and description as desc; thumbBitmap becomes the
	 * link preview via thumbData.
	 */
	private boolean shareWebpage(String webpageUrl, String title, String desc, Bitmap thumbBitmap) {
		if (webpageUrl == null || webpageUrl.length() < 5) {
			Log.d("shareWebPage", "you should set pageUrl");
		}

		if (title == null || title.length() < 2) {
			Log.d("shareWebPage", "you should set title");
		}

		if (desc == null || desc.length() < 2) {
			Log.d("shareWebPage", "you should set desc");
		}

		if (thumbBitmap == null) {
			Log.d("shareWebPage", "you should set thumbBitmap");
		}
		
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;
		msg.thumbData = MediaUtils.bitmapToBytes(thumbBitmap, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = MediaUtils.buildTransaction("webpage");
		req.message = msg;
		req.scene = sendToTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

		return api.sendReq(req);
	}
	
	/**
	 * Sends the bytes read from filePath as WXAppExtendObject data together with extInfo, using a
	 * thumbnail decoded from the same file; share() supplies shareText as the title.
	 */
	private boolean shareAppData(String title, String description, String extInfo, String filePath) {
		WXAppExtendObject appData = new WXAppExtendObject();
		byte[] fileData = MediaUtils.readFile(filePath, 0, -1);
		appData.fileData = fileData;
		appData.extInfo = extInfo;

		WXMediaMessage msg = new WXMediaMessage();
		msg.setThumbImage(MediaUtils.decodeThumbnail(filePath, thumbSize, thumbSize, true));
		msg.title = title;
		msg.description = description;
		msg.mediaObject = appData;
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = MediaUtils.buildTransaction("appdata");
		req.message = msg;
		req.scene = sendToTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

		return api.sendReq(req);
	}

	/**
	 * Dispatches on shareType, and for IMAGE on imageType: RAW uses rawBitmap, LOCATION uses
	 * imagePath, WEBIMAGE uses imageUrl. An unset type only logs and returns false. Example:
	 * shareType WEBPAGE with shareText "Hi" sends a link titled "Hi".
	 */
	final boolean share() {
		boolean result = false;
		if (shareType == null) {
			Log.d("share", "you should set shareType");
		} else if (shareType == ShareType.TEXT) {
			result = sendText(shareText);
		} else if (shareType == ShareType.IMAGE) {
			if (imageType == ShareImageType.RAW) {
				result = shareRawImage(rawBitmap);
			} else if (imageType == ShareImageType.LOCATION) {
				result = shareLocalImage(imagePath);
			} else if (imageType == ShareImageType.WEBIMAGE) {
				result = shareWebImage(imageUrl);
			} else {
				Log.d("share", "you should set imageType");
			}
		} else if (shareType == ShareType.WEBPAGE) {
			result = shareWebpage(webpageUrl, shareText, description, thumbBitmap);
		} else if (shareType == ShareType.APPMSG) {
			result = shareAppData(shareText, description, extInfo, appDataPath);
		} else {
			Log.d("share", "you should set shareType");
		}

		return result;
	}
	
	/**
	 * Requests WeChat authorization with the snsapi_userinfo scope; the boolean from sendReq is
	 * not passed back to the caller.
	 */
	public void login() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = generateState();
		api.sendReq(req);
	}
	
	/**
	 * Hashes "wx" + year + month + client id and prefixes "sample", so one client gets the same
	 * state throughout a month. Time.month counts from 0, and hashCode may be negative, giving a
	 * state such as "sample-" followed by digits.
	 */
	public static String generateState()
	{
		Time t = new Time();
		t.setToNow();
		String guid = "wx" + t.year + t.month + AppInfo.getClientId();
		guid = "sample" + guid.hashCode();
		Logger2.logInfo("wxstate is " + guid);
		return guid;
	}
}
