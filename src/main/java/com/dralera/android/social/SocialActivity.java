/*
 * Sends one share request to the Weibo client through the Weibo share SDK and reports the result.
 * On a fresh start it builds the message from intent extras: "type" (TEXT if missing) and
 * "description", plus "targetUrl" for WEB and "imagePath" for IMAGE. A later intent arrives
 * through onNewIntent, or through onCreate when saved state exists, and is handed to the SDK,
 * which calls onResponse. onResponse shows a toast and finishes the activity.
 */
package com.dralera.android.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.dralera.android.log.AppLogger;
import com.dralera.android.util.Logger2;
import com.telvivia.tifenapp.R;

public class SocialActivity extends Activity implements IWeiboHandler.Response {

	private IWeiboShareAPI shareApi = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shareApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY",false);
		shareApi.registerApp();
		
		// Non-null saved state means the activity is being recreated. Its intent is parsed as a
		// Weibo response and no new request is sent.
		if(savedInstanceState!=null){
			shareApi.handleWeiboResponse(this.getIntent(),this);
			return;
		}else{
			Intent intent = getIntent();
			// With no intent, a failure toast is shown and logged, and no request is sent.
			if(intent==null){
				Toast.makeText(this, "分享失败", Toast.LENGTH_LONG)
				.show();
				AppLogger.logError("On SinaShare: param is null");
				return;
			}
			ShareContentType type = (ShareContentType) intent.getSerializableExtra("type");
			String content = intent.getStringExtra("description");
			WeiboMessage msg = new WeiboMessage();
			// A missing type is treated as plain text.
			if (type == null) {
				type = ShareContentType.TEXT;
			}
			switch (type) {
			case TEXT:
				TextObject text = new TextObject();
				text.text = content;
				msg.mediaObject = text;
				break;
			case WEB:
				WebpageObject web = new WebpageObject();
				web.identify = Utility.generateGUID();
				web.title = getResources().getString(R.string.app_name);
				web.description = content;
				String targetUrl = intent.getStringExtra("targetUrl"); 
				if (targetUrl != null) {
					web.actionUrl = targetUrl;
				}
				Drawable d = getResources().getDrawable(R.mipmap.ic_launcher);
				// A BitmapDrawable's bitmap is used directly. Any other drawable is drawn onto a
				// new ARGB_8888 bitmap of its intrinsic size.
				if (d instanceof BitmapDrawable) {
					web.setThumbImage(((BitmapDrawable) d).getBitmap());
				} else {
					Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(),
							d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(bitmap);
					d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
					d.draw(canvas);
					web.setThumbImage(bitmap);
				}
				
				web.defaultText = content;
				msg.mediaObject = web;
				break;
			case IMAGE:
				String imagePath = intent.getStringExtra("imagePath");
				// Without a path, break leads to the single-message send below with no media
				// object set.
				if(imagePath==null){
	                Toast.makeText(this, "分享失败", Toast.LENGTH_LONG)
						.show();
					AppLogger.logError("On SinaShare: image is null");
					break;
				}
				// Clients reporting API level 10351 or higher get one multi-message with both the
				// image and the text, sent here with an early return. Older clients get only the
				// image, and the text is dropped.
				if (shareApi.getWeiboAppSupportAPI() >= 10351) {
					WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
					ImageObject imageObject = new ImageObject();
					TextObject textObject = new TextObject();
					imageObject.imagePath = imagePath;
					textObject.text = content;
					weiboMessage.imageObject = imageObject;
					weiboMessage.textObject = textObject;
					SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
					// The current time in milliseconds serves as the transaction id.
					request.transaction = String.valueOf(System
							.currentTimeMillis());
					request.multiMessage = weiboMessage;
					shareApi.sendRequest(SocialActivity.this, request);
					return;
				} else {
					ImageObject image = new ImageObject();
					image.imagePath = imagePath;
					msg.mediaObject = image;
				}
				break;
			case APP:
				TextObject textObjectApp = new TextObject();
				textObjectApp.text = content;
				msg.mediaObject = textObjectApp;
				break;
			}
			SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.message = msg;
			shareApi.sendRequest(SocialActivity.this, request);
		}
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Passes the returned intent to the SDK, which calls onResponse on this activity.
		shareApi.handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// errCode 0, 1 and 2 show the success, cancel and failure toasts, and only failures log
		// errMsg. Any other code shows nothing, but the activity still finishes.
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(this, "成功分享", Toast.LENGTH_LONG)
					.show();
			break;
		case 1:
			Toast.makeText(this, "取消分享",
					Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(this, "分享失败",
					Toast.LENGTH_LONG).show();
			AppLogger.logError("On SinaShare:Error Message:" + baseResp.errMsg);
			break;
		}
		Logger2.debug();
		Logger2.debug(baseResp.errMsg);
		finish();
	}
	
}
