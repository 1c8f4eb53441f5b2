/*
 * Chrome client for a DraleraWebView that writes page console output to the app log as "message --
 * From line N of source" and, when the view has a progressListener, forwards each load-progress
 * update to it before the default handling.
 */
package com.dralera.android.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dralera.android.util.Logger2;

class DraleraWebChromeClient extends WebChromeClient{
	final DraleraWebView webView;
	
	DraleraWebChromeClient(DraleraWebView tfwb) {
		super();
		this.webView = tfwb;
	}

	@Override
	public void onConsoleMessage(String message, int lineNumber, String sourceId){
		Logger2.logInfo("[DraleraWebView]",
				message + " -- From line "+ lineNumber + " of "+ sourceId);
	}
	
	@Override
	public void onProgressChanged(WebView view, int progress) {
		if (webView.progressListener != null) {
			webView.progressListener.onProgressChanged(view, progress);
		}
		super.onProgressChanged(view, progress);
	}
}
