// Stand-in for the Umeng analytics bridge for web pages (not served by Maven Central): it leaves the WebView as it is.
package com.umeng.analytics;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MobclickAgentJSInterface {
	public MobclickAgentJSInterface(Context context, WebView webView, WebChromeClient client) {
	}
}
