/*
 * WebView client that routes link navigation and serves page resources from the app. Link clicks
 * go through handleUrl, which opens the mqqwpa chat scheme in an external app and moves order
 * pages into or out of WebContainerActivity. Resource requests go through shouldInterceptRequest,
 * which serves images from WebResourceCache and serves pages under baseUrl and js/css libraries
 * from bundled assets under "app/". Anything else falls back to the network. The static baseUrl
 * and assetCache are shared by every instance, and a failed page load shows the bundled 404 page.
 */
package com.dralera.android.web;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralera.android.GeneralUtils;
import com.dralera.android.LibSettings;
import com.dralera.android.activity.WebContainerActivity;
import com.dralera.android.base.BaseActivity;
import com.dralera.android.cache.WebResourceCache;
import com.dralera.android.log.AppLogger;
import com.dralera.android.sys.catalog.BuildEnvironment;
import com.dralera.android.util.Logger2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceWebViewClient extends WebViewClient {
	private static String TAG = "[WebViewClient]";

	private static String baseUrl = "http://www.dralera.com/static/app/";

	/**
	 * Asset bytes keyed by asset path, kept for the life of the process so that each asset is read
	 * only once.
	 */
	private static HashMap<String, byte[]> assetCache = new HashMap<String, byte[]>();

	private Context context = null;

	public ResourceWebViewClient(Context context) {
		super();
		this.context = context;
	}

	public static final void setBaseUrl(String url) {
		baseUrl = url;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Any exception from handleUrl, such as a query pair without "=", leaves the URL to the
		// WebView by returning false.
		boolean bl=false;
		try {
			bl= handleUrl(view, url);
		}catch(Exception e) {}
		return bl;
	}
	
	
	private boolean handleUrl(WebView view, String url){
		Logger2.logRequest(url);
		if (url != null && url.startsWith("mqqwpa://")) {
			Context ctx = view.getContext();
			if (ctx != null) {
				Intent in = new Intent(Intent.ACTION_VIEW);
				// Everything after the first "?" is split into name=value pairs, and only the uin
				// value is used to build the chat URI.
				String intentString = url.substring(url.indexOf("?") + 1,
						url.length());
				String[] paramStrings = intentString.split("&");
				Map<String, String> maps = new HashMap<String, String>();
				for (String string : paramStrings) {
					maps.put(string.split("=")[0], string.split("=")[1]);
				}
				String qq = maps.get("uin");
				in.setData(Uri
						.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
				final PackageManager packageManager = ctx.getPackageManager();
				List<ResolveInfo> list = packageManager.queryIntentActivities(in, 0);
				// When no installed app can handle the chat URI, the same intent is pointed at a
				// web page instead so that a browser can open it.
				if (list == null || list.size() == 0) {
					//打不开客户端会自动跳到网页QQ
					in.setData(Uri
							.parse("http://crm2.qq.com/page/portalpage/wpa.php?uin="
									+ qq
									+ "&aty=0&a=0&curl=&ty=1"));
				}
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ctx.startActivity(in);
				return true;
			}
			return false;
		}
		
		//需要跳转页面的地址
		if(url.contains("/order")){
			WebBackForwardList  webBackForwardList=view.copyBackForwardList();
			if(!url.contains("/store/products/index")){
				boolean result = false;
				// Checks at most the first two history entries, indices 0 and 1, which are the
				// oldest. With five entries, only those two are checked for the product list page.
				int size = webBackForwardList.getSize() > 2?2:webBackForwardList.getSize();
				for(int i=0;i<size;i++){
					if(webBackForwardList.getItemAtIndex(i).getUrl().contains("/store/products/index")){
						result = true;
						break;
					}
				}
				// An order page reached from the product list opens in a new WebContainerActivity
				// for a result. This cast requires the view's context to be a BaseActivity.
				if(result){
					Intent intent = new Intent();
					intent.setClass(view.getContext(), WebContainerActivity.class);
					intent.putExtra("tag_url", url);
					intent.putExtra("tag_title"," ");
					intent.putExtra("tag_refresh",false);
					((BaseActivity)view.getContext()).startActivityForResult(intent, 8228);
					return true;
				}
			}else{
				// Going back to the product list with more than one history entry closes the
				// container and hands the URL back through finishWithUrl.
				if(webBackForwardList.getSize() > 1){
					WebContainerActivity activity = (WebContainerActivity)view.getContext();
					if(activity instanceof WebContainerActivity){
						activity.finishWithUrl(url);
						return true;
					}
				}
			}
		}
		return false;
	}
	
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		// In a test build set to use remote assets, every request goes to the network.
		if (BuildEnvironment.isTestEnvironment()) {
			if (LibSettings.isRemoteAssets()) {
				return null;
			}
		}
		String lowerCase = url.toLowerCase();
		// URLs whose scheme does not start with http are opened outside the WebView, and API calls
		// under /api/v1 are never intercepted.
		if (lowerCase.startsWith("http") || lowerCase.startsWith("https")) {
			if (url.contains("/api/v1")) {
				return null;
			}
		} else {
			openExternal(url);
			return null;
		}

		WebResourceResponse response = null;
		// An app page such as baseUrl plus "js/main.js" is read from asset "app/js/main.js". If
		// either loader returns null, the js/css fallback below is tried.
		if (url.startsWith("http://pic.dralera.com/")) {
			response = loadCachedImage(url, true);
		} else if (url.startsWith(baseUrl)) {
			response = loadAppAsset(view.getContext(), url);
		}

		if (response == null) {
			response = loadLocalAsset(view.getContext(), url);
		}

		return response;
	}

	private final void openExternal(String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			Logger2.logInfo(url);
			if(context != null){
				context.startActivity(intent);
			}
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 只有SDK等级超过10才支持图片缓存
	 */
	private static final WebResourceResponse loadCachedImage(String url, boolean forceLoad) {
		// On a cache miss, the image is queued for preload and null lets the WebView fetch it this
		// time. The only caller passes forceLoad as true, so the network check is skipped.
		if (Build.VERSION.SDK_INT > 10) {
			if (WebResourceCache.isCached(url)) {
				byte[] data = WebResourceCache.get3(url);
				ByteArrayInputStream in = new ByteArrayInputStream(data);
				Log.d(TAG, "get a web resource from cache");
				return new WebResourceResponse("image/*", "UTF-8", in);
			} else {
				if (forceLoad || NetworkUtil.isNetworkAvailable()) {
					WebResourceCache.preload(url);
				}
				return null;
			}
		}
		return null;
	}
	
	/**
	 * <p>从本地存储读取js/css加载</p>
	 */
	private static final WebResourceResponse loadLocalAsset(Context context,String url) {
		// Only .js and .css URLs are looked up, as "app/lib/" followed by the path
		// GeneralUtils.getUrlPath extracts. Other extensions return null.
		String fileName = GeneralUtils.getUrlPath(url);
		if(fileName!=null) {
			String ext = GeneralUtils.getUrlExtension(fileName);
			if(ext!=null) {
				String assetName = null;
				if (ext.equals("js") || ext.equals("css"))
					assetName = "app/lib/" + fileName;
				WebResourceResponse response = null;
				if (assetName != null) {
					response = loadAsset(context, assetName);
				}
				if (response != null) {
					Logger2.logInfo(TAG,
							"hit a local store for js/css library - "+url);
				}
				return response;
			}
		}
		return null;
	}

	@TargetApi(11)
	private static final WebResourceResponse loadAsset(Context context,String fileName){
		try {
			InputStream is = null;
			byte data[] = null;
			// A read that returns null is cached as null too, so that asset is not read again.
			if(assetCache.containsKey(fileName)){
				data = assetCache.get(fileName);
			}else{
				data = GeneralUtils.readAssetBytes(context, fileName);
				assetCache.put(fileName, data);
			}
			if (data != null) {
				is = new ByteArrayInputStream(data);
			}
			// The MIME type comes from how the name ends: js is served as text/plain, and png, jpg
			// and gif are all served as image/png. Other endings give no response.
			String mimeType = null;
			if (fileName.endsWith("css")) {
				mimeType = "text/css";
			} else if (fileName.endsWith("js")) {
				mimeType = "text/plain";
			} else if (fileName.endsWith("png") || fileName.endsWith("jpg")
					|| fileName.endsWith("gif")) {
				mimeType = "image/png";
			} else if (fileName.endsWith("otf")) {
				mimeType = "font/opentype";
			}
			WebResourceResponse response = (mimeType != null && is != null) ? new WebResourceResponse(
					mimeType, "UTF-8", is) : null;
			return response;
		} catch (Exception e) {
			AppLogger.logException("[Web Assets]", e);
		}
		return null;
	}

	private static final WebResourceResponse loadAppAsset(Context context,
			String url) {
		// Strips the baseUrl prefix, which the caller has already checked the url starts with.
		String fileName =  url.substring(baseUrl.length(),
				url.length());
		return loadAsset(context, "app/"+fileName);
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		 super.onLoadResource(view,url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
		Logger2.logError("failingUrl:"+failingUrl);
		// The cast requires this client to be attached only to a DraleraWebView. The failed URL is
		// passed as the base URL for the bundled 404 page.
		DraleraWebView twv = (DraleraWebView)view;
		twv.loadPageWithBaseUrl("app/404.html",failingUrl);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
