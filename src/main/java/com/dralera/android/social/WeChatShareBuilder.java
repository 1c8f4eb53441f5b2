/*
 * Fluent configuration for WeChatShare: each setter writes one static field of WeChatShare and
 * returns this for chaining. share() and login() then create and register the WeChat API client
 * and run the chosen action on a new WeChatShare, which they return. Because the fields are
 * static, values set through one builder carry over into later builders.
 */
package com.dralera.android.social;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.dralera.android.LibSettings;

public class WeChatShareBuilder {

	public WeChatShareBuilder() {

	}

	public WeChatShareBuilder setShareType(ShareType type) {
		WeChatShare.shareType = type;
		return this;
	}

	public WeChatShareBuilder setSceneTimeline(boolean flag) {
		WeChatShare.sendToTimeline = flag;
		return this;
	}
	
	public WeChatShareBuilder setImageType(ShareImageType type) {
		WeChatShare.imageType = type;
		return this;
	}

	public WeChatShareBuilder setImagePath(String path) {
		WeChatShare.imagePath = path;
		return this;
	}

	public WeChatShareBuilder setRawBitmap(Bitmap bp) {
		WeChatShare.rawBitmap = bp;
		return this;
	}

	public WeChatShareBuilder setImageUrl(String url) {
		WeChatShare.imageUrl = url;
		return this;
	}

	public WeChatShareBuilder setExtInfo(String info) {
		WeChatShare.extInfo = info;
		return this;
	}

	public WeChatShareBuilder setAppDataPath(String path) {
		WeChatShare.appDataPath = path;
		return this;
	}

	public WeChatShareBuilder setWebpageUrl(String url) {
		WeChatShare.webpageUrl = url;
		return this;
	}

	public WeChatShareBuilder setText(String s) {
		WeChatShare.shareText = s;
		return this;
	}

	public WeChatShareBuilder setDescription(String d) {
		WeChatShare.description = d;
		return this;
	}

	public WeChatShareBuilder setThumbBitmap(Bitmap bp) {
		WeChatShare.thumbBitmap = bp;
		return this;
	}
	
	/**
	 * Recreates and registers the IWXAPI under appId on every call, replacing the shared static
	 * client; share() and login() both go through here first, so api is set before they send.
	 */
	private WeChatShare createApi() {
		WeChatShare weixin = new WeChatShare();
		WeChatShare.api = WXAPIFactory.createWXAPI(LibSettings.getContext(), WeChatShare.appId);
		WeChatShare.api.registerApp(WeChatShare.appId);
		return weixin;
	}

	/**
	 * The success flag from WeChatShare.share() is not returned; callers get only the instance.
	 */
	public WeChatShare share() {
		WeChatShare weixin = createApi();
		weixin.share();
		return weixin;
	}
	
	public WeChatShare login() {
		WeChatShare weixin = createApi();
		weixin.login();
		return weixin;
	}
}
