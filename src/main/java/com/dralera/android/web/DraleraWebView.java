/*
 * WebView subclass that configures itself in both constructors: cookies, view and chrome clients,
 * the analytics and JsBridge script interfaces, caching and file access. Every loadUrl sends a
 * static map of client details as extra request headers; this map is shared by all instances and
 * changed through setStage and setYear. Pages come from two sources. In a test build with remote
 * assets they load from a server URL built from the stage base URL; otherwise asset text is loaded
 * under that base URL. Touch events are also fed to a GestureDetector built around
 * SwipeGestureListener.
 */
package com.dralera.android.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dralera.android.AppInfo;
import com.dralera.android.GeneralUtils;
import com.dralera.android.LibSettings;
import com.dralera.android.sys.catalog.BuildEnvironment;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.StorageDirs;
import com.umeng.analytics.MobclickAgentJSInterface;

import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;

public class DraleraWebView extends WebView {
	
	/**
	 * Filled once when the class loads. A value that is null at that moment stays null until a
	 * setter replaces it.
	 */
	private static HashMap<String, String> defaultParams = new HashMap<String, String>();
	static{
		defaultParams.put("channel", AppInfo.getChannel());
	    defaultParams.put("pkg",AppInfo.getPackageName());
	    defaultParams.put("ver",AppInfo.getVersion());
	    defaultParams.put("stage", LibSettings.getStage());
	    defaultParams.put("year", UserSession.getUserYearText());
	}

	/**
	 * A null stage is ignored, so the previous value keeps being sent.
	 */
	public static void setStage(String stage){
		if(stage!=null&&defaultParams!=null)
			defaultParams.put("stage",stage);
	}
	
	public static void setYear(String year){
		if(year!=null&&defaultParams!=null)
			defaultParams.put("year",year);
	}
	
	private GestureDetector gestureDetector;
	WebProgressListener progressListener;
	SwipeListener gestureListener;

	public DraleraWebView(Context context) {
		super(context);
		initWebView(context);
	}

	public DraleraWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWebView(context);
	}

	@Override
	public void loadUrl(String url) {
		// loadUrl(String, Map) with extra headers exists only from API level 8, so older devices
		// load the URL without defaultParams.
		if(GeneralUtils.getSdkVersion()<8){
			super.loadUrl(url);
		}else{
			super.loadUrl(url,defaultParams);
		}
	}

	@SuppressWarnings("deprecation")
	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	@TargetApi(19)
	private void initWebView(Context context) {
		// Cookies are synced before any client is set or page is loaded.
		CookieSync.syncCookies(context);
		
		setWebViewClient(new ResourceWebViewClient(context));
		
		DraleraWebChromeClient client = new DraleraWebChromeClient(this);
		setWebChromeClient(client);
		// The constructed object is not kept; only its constructor's work with this view and the
		// chrome client matters here.
		new MobclickAgentJSInterface(context,this,client);
		
		WebSettings webSettings = getSettings();
	    webSettings.setDomStorageEnabled(true);
	    webSettings.setAppCachePath(StorageDirs.getAppCacheDir(context).getAbsolutePath());
	    webSettings.setAppCacheEnabled(true);
	    webSettings.setAllowFileAccess(true);
	    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
	    
	    webSettings.setJavaScriptEnabled(true);
	    webSettings.setUseWideViewPort(false);
	    // Page scripts reach JsBridge as the global object nativeCommon.
	    addJavascriptInterface(new JsBridge(), "nativeCommon");
	    // setAllowUniversalAccessFromFileURLs exists from API level 16, which is what SDK_INT > 15
	    // tests.
	    if(Build.VERSION.SDK_INT>15){
	    	webSettings.setAllowUniversalAccessFromFileURLs(true);
	    }
	    
	    // Remote content debugging is turned on only in test builds on API 19 or later.
	    if(BuildEnvironment.isTestEnvironment() && Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
	    	setWebContentsDebuggingEnabled(true);
	    }
	    
	    gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// On ACTION_DOWN the view scrolls one pixel down and back to the saved offset, so the net
		// position is unchanged.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			int scroll = getScrollY();
			scrollTo(getScrollX(), getScrollY() + 1);
			scrollTo(getScrollX(), scroll);
		}
		// The detector's result is ignored, so a swipe never stops the WebView from handling the
		// same event.
		gestureDetector.onTouchEvent(ev);
		return super.onTouchEvent(ev);
	}

	public void setOnProgressLisenter(WebProgressListener progressListener) {
		this.progressListener = progressListener;
	}
	
	public void setOnGestureDetectorLisenter(SwipeListener gestureListener){
		this.gestureListener=gestureListener;
	}

	final public void loadPage(String page) {
		this.loadPageWithQuery(page, (List<NameValuePair>) null);
	}
	
	final public void loadPageWithBaseUrl(String page,String baseUrl){
		// A null page loads empty data under baseUrl instead of reading an asset.
		if(page==null)
			this.loadDataWithBaseURL(baseUrl, null, "text/html", "UTF-8",null);
		else
			this.loadDataWithBaseURL(baseUrl, GeneralUtils.readAssetText(getContext(), page), "text/html", "UTF-8",null);
	}

	final public void loadPageWithQuery(String page,
			List<? extends NameValuePair> queryParams) {
		String baseUrl = com.dralera.android.LibSettings.stageHandler
				.getBaseUrl();
		
		if(BuildEnvironment.isTestEnvironment()&&LibSettings.isRemoteAssets()){
			int appSplitterIndex=baseUrl.lastIndexOf("static/app/");
			if(appSplitterIndex!=-1){
				baseUrl=baseUrl.substring(0, appSplitterIndex);
			}
			baseUrl+=page;
			Logger2.debug("DEBUG->BaseUrl:"+baseUrl);
			if (queryParams == null)
				this.loadUrl(baseUrl);
			else{
				String urlParams=Uri.parse(queryParams.toString()).toString();
				Logger2.info("before format:"+queryParams.toString()+"---after format:"+urlParams);
				this.loadUrl(baseUrl+"?"+urlParams);
			}
		}else{
			// The asset HTML is loaded under the stage base URL, so its relative links resolve
			// against that server.
			String pageContent=GeneralUtils.readAssetText(getContext(),page);
			if (queryParams == null)
				this.loadDataWithBaseURL(baseUrl, pageContent, "text/html", "UTF-8",
					null);
			else{
				String urlParams=Uri.parse(queryParams.toString()).toString();
				Logger2.info("before format:"+queryParams.toString()+"---after format:"+urlParams);
				// The query changes only the document URL the page sees; the content is still the
				// asset text.
				this.loadDataWithBaseURL(baseUrl +"?"+urlParams, pageContent, "text/html", "UTF-8", null);
			}
		}
	}
}
