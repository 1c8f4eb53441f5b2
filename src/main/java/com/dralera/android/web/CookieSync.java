/*
 * Copies every cookie in WebHttpClient's cookie store into the WebView CookieManager, so pages in
 * a WebView share the HTTP client's session, and can clear that store. Both methods lock on the
 * class.
 */
package com.dralera.android.web;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.dralera.android.log.AppLogger;

import java.util.List;

import org.apache.http.cookie.Cookie;

public class CookieSync {
	
	public  synchronized static void syncCookies(Context context) {
		List<Cookie> cookies=WebHttpClient.getCookies();
		int size=cookies.size();
		// createInstance must run before CookieSyncManager.getInstance() is called at the end,
		// which fails otherwise.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		for(int i=0;i<size;i++){
			Cookie sessionInfo = cookies.get(i);     
	        String cookieString = sessionInfo.getName() + "=" + sessionInfo.getValue() + "; domain=" + sessionInfo.getDomain();   
	        cookieManager.setCookie(sessionInfo.getDomain(), cookieString);
		}
        CookieSyncManager.getInstance().sync();
	}
	
	public synchronized static void deleteCookies(){
		try {
			WebHttpClient.clearCookies();
		} catch (Exception e) {
			AppLogger.logException("[DeleteCookie]", e);
		}
	}
}
