/*
 * Handles the charge response for a payment started by PaymentManager. On data it opens the app's
 * WXPayEntryActivity, passing the charge JSON under the Ping++ extra key with request code 125,
 * which parsePaymentResult matches later. It then records the order number on the manager. Each
 * failure path shows the same failure toast.
 */
package com.dralera.android.payment;

import android.content.ComponentName;
import android.content.Intent;

import com.dralera.android.util.Logger2;
import com.dralera.android.util.ToastUtil;
import com.dralera.android.web.ApiResponseHandler;
import com.telvivia.tifenapp.R;

import org.json.JSONException;
import org.json.JSONObject;

class ChargeCallback extends ApiResponseHandler {

    final PaymentManager paymentManager;
    ChargeCallback(PaymentManager paymentManager, String k) {
        super(k);
        this.paymentManager = paymentManager;
    }


    @Override
    public void onDataReceived(JSONObject responseObject) throws JSONException {
        Logger2.info("response:" + responseObject.toString());
        Intent intent = new Intent();
        // Needs currentRequest to hold an activity; startPayment sets currentRequest before
        // sending the request.
        String packageName = paymentManager.currentRequest.getActivity().getPackageName();
        intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity"));
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", responseObject.getJSONObject("charge").toString());
        paymentManager.currentRequest.getActivity().startActivityForResult(intent, 125);
        // The order number comes from the same charge object that was passed to the intent.
        paymentManager.orderNo = responseObject.getJSONObject("charge").getString("order_no");
    }



    @Override
    public void onDataError(JSONObject responseObject, Exception e) {
        Logger2.error("response:" + responseObject.toString(), e.getMessage());
        ToastUtil.showToast("支付失败", R.drawable.supertoast_red);

    }






    @Override
    public void handleStatusError(int restStatus, JSONObject responseObject) throws JSONException {
        Logger2.info("restStatus:" + restStatus, "response:" + responseObject.toString());
        ToastUtil.showToast("支付失败", R.drawable.supertoast_red);
        // Statuses 400 and 500 get further handling; any other status is only logged and toasted.
        switch (restStatus){
            case 400:
                handleErrorCode(responseObject);
                break;
            case 500:
                handleServerError(responseObject);
                break;
        }
    }

    @Override
    public void onRequestFailed(int i) {
        Logger2.info("failure:"+i);
        ToastUtil.showToast("支付失败", R.drawable.supertoast_red);
    }
}
