/*
 * Base for Weibo API requests that holds the app key, the access token and a context. Subclasses
 * call sendRequest, which checks its arguments, adds the token to the parameters and runs the
 * request asynchronously through AsyncWeiboRunner. The result reaches the caller only through the
 * listener.
 */
package com.dralera.android.social.weibo2;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;

/**
 * 请求的基类。
 *
 */
public abstract class WeiboRequestBase {

	/**
	 * 日志TAG
	 */
	private static final String TAG = WeiboRequestBase.class.getName();

	/**
	 * 应用的API_KEY
	 */
	protected String appKey;

	/**
	 * 授权认证后的Oauth2AccessToken
	 */
	protected Oauth2AccessToken accessToken;

    /**
     * Context
     */
    protected Context context;

	/**
	 * 构造函数
     *
	 * @param context 用于进行网络访问
	 * @param appKey 应用的API_KEY
	 * @param accessToken 授权成功后获得的AccessToken
	 */
	public WeiboRequestBase(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.context = context;
		this.appKey = appKey;
		this.accessToken = accessToken;
	}

	/**
	 * 发送请求
     *
	 * @param url 请求的URL地址
	 * @param params 请求的参数
	 * @param httpMethod 请求的HTTP方法
	 * @param listener 返回请求结果的监听接口
	 */
	protected void sendRequest(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
		// On any missing argument, including a null token, the request is dropped after a log line
		// and the listener is never called.
		if (null == accessToken || TextUtils.isEmpty(url) ||
                params == null || TextUtils.isEmpty(httpMethod) || null == listener) {
			LogUtil.e(TAG, "Argument error!");
			return;
		}
        // The token is written into the caller's params object, which changes that object in
        // place.
        params.put("access_token", accessToken.getToken());
        AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(context);
        weiboRunner.requestAsync(url, params, httpMethod, listener);
	}

}
