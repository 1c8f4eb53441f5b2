/*
 * Posts a charge request as JSON on a background thread, then on the UI thread opens
 * WXPayEntryActivity with the raw response as the charge. Only the first ChargeRequest given to
 * execute is serialized with Gson. paymentManager must be set before execute, because
 * launchPayment reads its current activity.
 */
package com.dralera.android.payment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.dralera.android.LibSettings;
import com.dralera.android.payment.model.ChargeRequest;

class ChargeTask extends AsyncTask  {
    PaymentManager paymentManager;

    @Override
    protected Object doInBackground(Object[] params) {
        return postCharge((ChargeRequest[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {

            launchPayment((String) o);
    }


    @Override
    protected void onPreExecute() {
    }



    protected String postCharge(ChargeRequest... params) {
        Gson gson = new Gson();
        String json = gson.toJson(params[0]);
        String result = null;
        try {
            result = PaymentManager.postJson(LibSettings.stageHandler.getBaseUrl() + "/payment/pingpp/pay", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Network errors and cancellation both give null, and launchPayment then starts nothing.
        return !isCancelled() ? result : null;
    }

    protected void launchPayment(String result) {
        if(result!=null){
            Log.d("charge", result);
            Intent intent = new Intent();
            String packageName = paymentManager.currentRequest.getActivity().getPackageName();
            intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity"));
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", result);
            paymentManager.currentRequest.getActivity().startActivityForResult(intent, 125);

        }
    }
}
