/*
 * On success, saves the downloaded body in WebResourceCache under the url given at construction.
 * On failure it only logs an error with that url and caches nothing.
 */
package com.dralera.android.cache;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dralera.android.util.Logger2;

import org.apache.http.Header;

final class ResourceDownloadHandler extends AsyncHttpResponseHandler {
    
    final String url;
    ResourceDownloadHandler(String url) {
        this.url = url;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        WebResourceCache.put(this.url, responseBody);
        
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Logger2.error("下载图片资源失败:"+this.url);
    }
}
