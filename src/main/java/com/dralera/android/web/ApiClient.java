/*
 * Static entry points that turn a relative path plus parameters, a form body or an entity into an
 * asynchronous request through WebHttpClient. Every public method ends in sendRequest, which
 * checks connectivity, puts baseUrl or cdnBaseUrl in front of the path and picks GET or POST from
 * a numeric method code. The only shared state is the pair of static base URLs, and setBaseUrl
 * changes baseUrl for every later call. Results and failures reach the caller only through the
 * ApiResponseHandler passed in.
 */
package com.dralera.android.web;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.dralera.android.AppInfo;
import com.dralera.android.LibSettings;
import com.dralera.android.sys.catalog.BuildEnvironment;
import com.dralera.android.util.Logger2;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;

public class ApiClient {

	/**
	 * Goes in front of every non-CDN path, and also in front of CDN paths in a test environment.
	 * Only baseUrl has a setter.
	 */
	private static String baseUrl = "http://www.appserver.example/api/v1";
	private static String cdnBaseUrl = "http://cdn.appserver.example/api/v1";

	public static final void setBaseUrl(String baseUrl){
		ApiClient.baseUrl = baseUrl;
	}

	
	/**
	 * The convenience methods postForm, post and get always pass false for the CDN flag.
	 */
	public static RequestHandle postForm(String url,List<? extends NameValuePair> postBodyParams, ApiResponseHandler handler){
		return postFormRequest(url,postBodyParams,handler,false);
	}
	
	public static RequestHandle post(String url, RequestParams params,
			ApiResponseHandler handler) {
		return postRequest(url, params, handler,false);
	}

	public static RequestHandle get(String url, RequestParams params,
			ApiResponseHandler handler) {
		return getRequest(url, params,false, handler);
	}
	
	/**
	 * The entity must be non-null because its content type is read here. A missing Content-Type
	 * header is passed on as a null contentType.
	 */
	public static RequestHandle postEntity(String url, HttpEntity entity, ApiResponseHandler handler) {
		return sendRequest(LibSettings.getContext(), url, 1, null, entity,
				entity.getContentType() == null ? null : entity.getContentType().getValue(), handler, false);
	}

	/**
	 * If encoding the pairs or sending throws, the exception is swallowed. The method then returns
	 * null and the handler gets no callback.
	 */
	public static RequestHandle postFormRequest(String url
			,List<? extends NameValuePair> postBodyParams, ApiResponseHandler handler,boolean isForCdn) {
		RequestHandle requestHandle = null;
		try{
			HttpEntity entity=new UrlEncodedFormEntity(postBodyParams,"UTF-8");
			requestHandle = sendRequest(LibSettings.getContext(), url,
					1, null,  entity, 
					"application/x-www-form-urlencoded;charset=UTF-8", 
					handler,isForCdn);
		}catch(Exception e){
			
		}
		return requestHandle;
	}

	public static RequestHandle postRequest(String url, RequestParams params,ApiResponseHandler handler,boolean isCdnRequest) {
		return sendRequest(LibSettings.getContext(), url,
				1, params, null,null, handler,isCdnRequest);
	}

	public static RequestHandle getRequest(String url, RequestParams params, boolean isCdnRequest, ApiResponseHandler handler) {
		return sendRequest(LibSettings.getContext(), url, 0, params, null,null, handler,isCdnRequest);
	}

	// requestMethod: 0 = GET, 1 = POST
	private static RequestHandle sendRequest(Context context, String url, int requestMethod,RequestParams requestParams,
			HttpEntity entity,String contentType, ApiResponseHandler handler,boolean isCdnRequest) {
		RequestHandle requestHandle = null;
		// When offline, handler.onRequestFailed(0) runs at once on the calling thread and the
		// method returns null. The handler must be non-null because isSilent is called on it.
		if (!NetworkUtil.isNetworkAvailable(context)){
			if(!handler.isSilent()){
				Toast.makeText(context, "亲,网络不给力啊...", Toast.LENGTH_SHORT).show();
			}
			Log.e("[AsyncAPI]", "network connection doesn't exist");
			handler.onRequestFailed(0);
		} else {
			// a test channel points at its own host server, which serves the cdn paths too
			url = isCdnRequest && !BuildEnvironment.isTestEnvironment()?cdnBaseUrl+url:baseUrl+url;
			Logger2.debugTagged("[AsyncAPI]","url:"+url);
			if(isCdnRequest){
				Log.d("[AyncAPI]", "request a cdn url: "+url);
				// A caller-supplied RequestParams object is changed in place: channel and pkg are
				// added to it.
				if(requestParams==null){
					requestParams=new RequestParams();
				}
				requestParams.put("channel", AppInfo.getChannel());
				requestParams.put("pkg", AppInfo.getPackageName());
				
				// Both method codes issue a GET on CDN paths, so the parameters travel in the
				// query string and entity and contentType are not used.
				switch (requestMethod) {
				case 1:
					requestHandle = WebHttpClient.get(context, url,
							requestParams, handler);
					break;
				case 0:
					requestHandle = WebHttpClient.get(context, url,
							requestParams, handler);
					break;
				}
			}else{
				// A method code other than 0 or 1 sends nothing and leaves requestHandle null.
				switch (requestMethod) {
				case 1:
					// An entity takes precedence over requestParams. postEntity and
					// postFormRequest depend on this branch.
					if(entity!=null){
						requestHandle = WebHttpClient.postEntity(context, url,entity,contentType,handler);
					}else{
						requestHandle = WebHttpClient.post(context, url,
								requestParams, handler);
					}
					break;
				case 0:
					requestHandle = WebHttpClient.get(context, url,
							requestParams, handler);
					break;
				}
			}
		}
		// Null when offline, when the method code is unknown, or when WebHttpClient returns null.
		return requestHandle;
	}
}
