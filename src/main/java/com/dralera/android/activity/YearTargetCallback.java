/*
 * Response handler for the automatic target-year update sent by StageItemClickListener. On success
 * it shows a saved message, stores the calendar year, read again at this point, as the user year,
 * clears the ItemStore and refreshes the profile fields through the listener's activity. On
 * failure the base handler runs first, then an error is shown.
 */
package com.dralera.android.activity;

import com.dralera.android.offline.ItemStore;
import com.dralera.android.sys.catalog.UserSession;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class YearTargetCallback extends ApiResponseHandler {
  final LoadingDialog dialog;
  final StageItemClickListener parent;

  YearTargetCallback(StageItemClickListener parent, String requestName, LoadingDialog dialog) {
    super(requestName);
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onDataReceived(JSONObject content) {
    this.dialog.showSuccess("保存成功");
    UserSession.setUserYear(UserSession.getCalendarYear());
    ItemStore.clear();
    this.parent.activity.populateProfileFields();
  }

  @Override
  public void handleStatusError(int statusCode, JSONObject responseJson) throws JSONException {
    super.handleStatusError(statusCode, responseJson);
    this.dialog.showError("数据错误");
  }

  @Override
  public void onRequestFailed(int statusCode) {
    super.onRequestFailed(statusCode);
    this.dialog.showError("网络错误");
  }
}
