/*
 * Handles the server's answer to a payment check for WebContainerActivity. A response whose
 * "finished" flag is true shows a blue toast and loads the activity's paymentChannel URL in its
 * WebView; a false flag, a data error, a status error or a failed request each log and show a red
 * toast.
 */
package com.dralera.android.activity;

import com.dralera.android.util.Logger2;
import com.dralera.android.util.ToastUtil;
import com.dralera.android.web.ApiResponseHandler;
import com.telvivia.tifenapp.R;

import org.json.JSONException;
import org.json.JSONObject;

class PaymentCallback extends ApiResponseHandler {
   final WebContainerActivity activity;

   PaymentCallback(WebContainerActivity activity, String url) {
      super(url);
      this.activity = activity;
   }

   @Override
   public void onDataReceived(JSONObject data) throws JSONException {
      Logger2.info("response:" + data.toString());
      // getBoolean throws JSONException when "finished" is missing or not a boolean, so that case
      // leaves this method before either toast.
      boolean status = data.getBoolean("finished");
      if(status) {
         ToastUtil.show("付款成功", R.drawable.supertoast_blue);
         this.activity.mWebView.loadUrl(this.activity.paymentChannel);
      } else {
         ToastUtil.show("支付失败", R.drawable.supertoast_red);
      }

   }

   @Override
   public void onDataError(JSONObject data, Exception e) {
      Logger2.error("response:" + data.toString(), e.getMessage());
      ToastUtil.show("支付失败", R.drawable.supertoast_red);
   }

   @Override
   public void handleStatusError(int restStatus, JSONObject response) throws JSONException {
      Logger2.info("restStatus:" + restStatus, "response:" + response.toString());
      ToastUtil.show("支付失败", R.drawable.supertoast_red);
      // The red toast runs for every status; only 400 and 500 then go on to the inherited
      // handlers.
      switch(restStatus) {
      case 400:
         handleErrorCode(response);
         break;
      case 500:
         handleServerError(response);
      }

   }

   @Override
   public void onRequestFailed(int status) {
      Logger2.info("failure:" + status);
      ToastUtil.show("支付失败", R.drawable.supertoast_red);
   }
}
