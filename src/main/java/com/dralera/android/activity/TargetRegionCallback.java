/*
 * Response handler for a target-region update sent from ProfileSchoolActivity. On success, the
 * region it was built with is saved locally, a saved message is shown, the ItemStore is cleared
 * and the change is logged. On failure the base handler runs first, then an error is shown.
 */
package com.dralera.android.activity;

import android.util.Log;

import com.dralera.android.log.AppLogger;
import com.dralera.android.offline.ItemStore;
import com.dralera.android.util.RegionData;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class TargetRegionCallback extends ApiResponseHandler {
  final LoadingDialog dialog;
  final String region;
  final ProfileSchoolActivity activity;

  TargetRegionCallback(ProfileSchoolActivity activity, String logPrefix, String region, LoadingDialog dialog) {
    super(logPrefix);
    this.activity = activity;
    this.region = region;
    this.dialog = dialog;
  }

  @Override
  public void onDataReceived(JSONObject content) throws JSONException {
    RegionData.setRegion(region);
    dialog.showSuccess("保存成功");
    ItemStore.clear();
    AppLogger.logAction("setting", "target-region", region);
    // This runs after the region is saved, so a response without an int status throws
    // JSONException but leaves the saved region, the message and the cleared store in place.
    int status = content.getInt("status");
    Log.d("update user target", "update user target status:" + String.valueOf(status));
  }

  @Override
  public void handleStatusError(int statusCode, JSONObject responseJson) throws JSONException {
    super.handleStatusError(statusCode, responseJson);
    dialog.showError("数据出现一点问题");
  }

  @Override
  public void onRequestFailed(int statusCode) {
    super.onRequestFailed(statusCode);
    dialog.showError("网络不给力");
  }
}
