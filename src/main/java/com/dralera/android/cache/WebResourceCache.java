/*
 * Prefetches web resources into a 50 MB disk cache named "tifenweb", keyed by HashUtil.hash of the
 * url. preload posts an instance to DaemonManager, and its deliver callback starts an async
 * download only on SDK 11 or later and only when the url is not cached. ResourceDownloadHandler
 * then stores the body through put, and get3 reads it back. Each accessor first creates the shared
 * cache if needed.
 */
package com.dralera.android.cache;

import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.dralera.common.HashUtil;
import com.dralera.android.GeneralUtils;
import com.dralera.android.daemon.DaemonCallback;
import com.dralera.android.daemon.DaemonManager;

/**
 * A disk cache of downloaded web resources, keyed by a hash of their url.
 */
public class WebResourceCache implements DaemonCallback {
    










    /**
     * One instance is shared by all callers in the process and created on first use.
     */
    static private DiskCache diskCache = null;

    static synchronized public void initCache(boolean verbose) {
        if(diskCache == null){
            diskCache = new DiskCache("tifenweb", 50 /*50M cache size*/);
        }
    }

    public static boolean isCached(String url) {

        if(diskCache == null)
            initCache(false);

        // Gives false when the cache could not be created rather than failing.
        return (diskCache != null) ? diskCache.hasItem(HashUtil.hash(url)) : false;
    }

    synchronized public static boolean put(String url, byte[] content) {

        if(diskCache == null){
            initCache(false);
        }

        return diskCache.put(HashUtil.hash(url), content);
    }

    synchronized public static byte[] get3(String url) {

        if(diskCache == null){
            initCache(false);
        }

        return diskCache.get(HashUtil.hash(url));
    }

    private static void downloadResource(String url) {
        if (GeneralUtils.getSdkVersion() >= 11 && !isCached(url)) {
            Log.d("[WebResourceCache]", "start downloading resource: " + url);
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(url, new ResourceDownloadHandler(url));
        }
    }

    /**
     * Each instance carries one url from preload to deliver.
     */
    public WebResourceCache(String url) {
        this.url = url;
    }

    public static void preload(String resourceUrl) {
        DaemonManager.post(new WebResourceCache(resourceUrl));
    }

    @Override
    public void deliver(int request, int result, Bundle args) {
        downloadResource(this.url);
    }

    private final String url;

}
