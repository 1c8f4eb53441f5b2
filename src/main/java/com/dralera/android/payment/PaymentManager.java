/*
 * Starts a payment by requesting a charge from /payment/pingpp/pay and reads the activity result
 * that comes back. startPayment stores the view context, which ChargeCallback and ChargeTask use
 * to open the payment screen with request code 125. parsePaymentResult maps that screen's result
 * to PayResult. Two static tables translate between PayChannel and the server's short channel
 * names. postJson is the blocking HTTP helper that ChargeTask calls.
 */
package com.dralera.android.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.loopj.android.http.RequestParams;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.dralera.android.LibSettings;
import com.dralera.android.view2.ViewContext;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.WebHttpClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PaymentManager extends PaymentBase {

    /**
     * Keyed by ordinal and filled in the static block; for example, WECHAT (ordinal 1) maps to
     * "wx", and channelByName maps "wx" back.
     */
    public static SparseArray<String> channelNames = new SparseArray<>();
    public static Map<String, PayChannel> channelByName;
    static {
        channelNames.put(PayChannel.UPMP.ordinal(),"upmp");
        channelNames.put(PayChannel.WECHAT.ordinal(),"wx");
        channelNames.put(PayChannel.ALIPAY.ordinal(),"alipay");
        channelNames.put(PayChannel.BFB.ordinal(),"bfb");


        channelByName = new HashMap<>();
        channelByName.put("upmp",PayChannel.UPMP);
        channelByName.put("wx",PayChannel.WECHAT);
        channelByName.put("alipay",PayChannel.ALIPAY);
        channelByName.put("bfb",PayChannel.BFB);
    }

    private ChargeTask chargeTask;
    ViewContext currentRequest;

    String orderNo;

    /**
     * Returns true once the request is sent. The order id comes from getKey(), and the channel
     * name comes from the ordinal of getPage().
     */
    public boolean startPayment(ViewContext viewContext) {
        boolean r = false;
        if ((viewContext.getPage() != null
                || viewContext.getActivity() != null)) {
            currentRequest = viewContext;
            RequestParams params = new RequestParams();
            params.put("order_id",viewContext.getKey());
            params.put("channel",channelNames.get(viewContext.getPage().ordinal()));
            WebHttpClient.get(LibSettings.getContext(), LibSettings.stageHandler.getBaseUrl()+"/payment/pingpp/pay",params, new ChargeCallback(this,"[Payment]"));
            r = true;
        }
        return r;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * True only while chargeTask is set and its AsyncTask is in the RUNNING state.
     */
    public boolean isPaymentRunning() {
        return chargeTask != null && chargeTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    /**
     * Defaults to RESULT_FAIL for other request or result codes. Under RESULT_OK, pay_result
     * "success" gives OK, "cancel" gives CANCELLED, and anything else gives FAIL.
     */
    public static  PayResult parsePaymentResult(int requestCode, int resultCode, Intent data) {
        PayResult result = PayResult.RESULT_FAIL;
        if (requestCode == 125) {
            if (resultCode == Activity.RESULT_OK) {
                String result1 = data.getExtras().getString("pay_result");
                Logger2.info("result" + result1);
                result = result1.equals("success") ? PayResult.RESULT_OK : result1.equals("cancel") ? PayResult.RESULT_CANCELLED : PayResult.RESULT_FAIL;
            } else if (resultCode == Activity.RESULT_CANCELED) {
                result = PayResult.RESULT_CANCELLED;
            }
        }
        return result;
    }


    /**
     * Blocks until the response arrives, so callers must stay off the main thread, as ChargeTask
     * does; the body is returned whatever the HTTP status.
     */
    static String postJson(String url,String json) throws IOException {
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder().url(url).post(body).build();
        Response response = client.newCall(request).execute();
        return response.body().string();
    }
}
