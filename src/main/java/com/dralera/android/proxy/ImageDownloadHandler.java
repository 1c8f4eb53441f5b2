/*
 * Receives a downloaded lottery image into a file supplied by the parent handler, copies it to its
 * target path and then shows the scratch card. On failure it either asks LotteryManager for one
 * more download or clears the lottery state.
 */
package com.dralera.android.proxy;

import android.content.Context;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dralera.android.util.Logger2;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.apache.http.Header;

final class ImageDownloadHandler extends FileAsyncHttpResponseHandler {

    final String url;
    final File file;
    final int retry;
    final Context context;
    final RequestParams params;

    /**
     * The first context goes to the parent handler. appContext is kept for the later
     * LotteryManager calls, and params is passed along on a retry.
     */
    ImageDownloadHandler(Context context, String url, File file, int retry, Context appContext, RequestParams params) {
        super(context);
        this.url = url;
        this.file = file;
        this.retry = retry;
        this.context = appContext;
        this.params = params;
    }

    @Override
    public void onSuccess(int success, Header[] headers, File response) {
        // Only status 200 copies the file. Other success codes do nothing, and errors while
        // copying or showing the card are only printed.
        if (success == 200) {
            Logger2.info("url:"+ url);
            try {
                Logger2.info(file.getPath());
                FileUtils.copyFile(response, file);
                LotteryManager.showScratchCard(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                          File response) {
        // A positive retry count requests one more download with a retry value of -1, so a failure
        // of that attempt clears the lottery instead.
        if (retry > 0) {
            LotteryManager.downloadFile(context, url, params, -1);
        } else {
            LotteryManager.clearLottery();
        }
    }
}
