/*
 * The progress arrives with the WebView it belongs to, so one listener can serve several views.
 */
package com.dralera.android.web;

import android.webkit.WebView;

/**
 * Told by {@link DraleraWebChromeClient} how far a {@link DraleraWebView} page has loaded (0-100).
 */
public interface WebProgressListener {
	void onProgressChanged(WebView view, int progress);
}
