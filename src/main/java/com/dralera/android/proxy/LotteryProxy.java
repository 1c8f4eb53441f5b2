/*
 * Handles the lottery API reply by storing the lottery object in HashStore and then downloading
 * its image with no params and a retry count of 0. As a result, a failed download clears the
 * lottery.
 */
package com.dralera.android.proxy;

import android.content.Context;

import com.dralera.android.cache.HashStore;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class LotteryProxy extends ApiResponseHandler {

    final Context context;

    LotteryProxy(String logName, Context context) {
        super(logName);
        this.context = context;
    }

    @Override
    public void onDataReceived(JSONObject json) throws JSONException {
        Logger2.info(json.toString());
        // getJSONObject throws when lottery is missing, so nothing is stored. Without img_url the
        // object is stored but no download starts.
        JSONObject lottery = json.getJSONObject("lottery");
        HashStore.putValue("lottery_key", lottery.toString());
        LotteryManager.downloadFile(context, lottery.getString("img_url"), null, 0);
    }

    @Override
    public void handleErrorCode(JSONObject json) throws JSONException {
        super.handleErrorCode(json);
        int code = json.optInt("error_code");
        // Error code 1001 is only logged here, after the parent's own handling.
        if(code == 1001)
            Logger2.d("Not in the time~");
    }
}
