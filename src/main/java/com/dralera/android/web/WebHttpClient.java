/*
 * Holds one shared AsyncHttpClient, built on first use, that sends app headers and keeps cookies
 * in a PersistentCookieStore. get, post and postEntity all go through getClient, which builds the
 * client from the given context when needed. CookieSync reads the same cookie store to copy
 * cookies into the WebView, and clears it through clearCookies.
 */
package com.dralera.android.web;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.dralera.android.AppInfo;
import com.dralera.android.LibSettings;
import com.dralera.android.sys.catalog.UserSession;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.cookie.Cookie;

/**
 * <p>
 * 网络访问之http访问
 * </p>
 * 
 */
public class WebHttpClient {
	private static AsyncHttpClient client = null;

	private static PersistentCookieStore cookieStore = null;

	/**
	 * 初始化操作
	 */
	protected synchronized static void init(Context context) {
		// Only the first call builds the client. Later calls, even with another context, keep the
		// first setup and header values.
		if (client == null) {
			cookieStore = new PersistentCookieStore(context);
			client = new AsyncHttpClient();
			// The timeout is in milliseconds, so this is 30 seconds.
			client.setTimeout(30 * 1000);
			client.addHeader("channel", AppInfo.getChannel());
			client.addHeader("pkg", AppInfo.getPackageName());
			client.addHeader("ver", AppInfo.getVersionName());
			
			client.addHeader("stage", LibSettings.getStage());
			client.addHeader("year", UserSession.getUserYearText());
			
			client.addHeader("Referer", LibSettings.stageHandler.getBaseUrl());
			client.setUserAgent("android mobile browser");
			client.setCookieStore(cookieStore);
		}
	}
	
	public static void setStage(String stage){
		// Before init these do nothing, and init then reads stage and year from settings itself.
		if(stage != null && client != null){
			client.addHeader("stage", stage);
		}
	}
	
	public static void setYear(String year){
		if(year != null && client != null){
			client.addHeader("year", year);
		}
	}
	
	private static AsyncHttpClient getClient(Context context) {
		if (client == null) {
			init(context);
		}
		return client;
	}
	
	public static void clearCookies(){
		if(cookieStore!=null){
			cookieStore.clear();
		}
	}

	public static RequestHandle get(Context context,String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		return getClient(context).get(null, url, params, responseHandler);
	}

	public static RequestHandle postEntity(Context context,String url,
			HttpEntity entity, String contentType,
			AsyncHttpResponseHandler responseHandler) {
		return getClient(context).post(null, url, entity, contentType,
				responseHandler);
	}

	public static RequestHandle post(Context context, String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		return getClient(context).post(null, url, params, responseHandler);
	}

	public static List<Cookie> getCookies() {
		// Reading cookies before any request builds the client with the app-wide context from
		// LibSettings, so cookieStore is set past this point.
		if (cookieStore == null) {
			init(LibSettings.getContext());
		}
		return cookieStore.getCookies();
	}
}
