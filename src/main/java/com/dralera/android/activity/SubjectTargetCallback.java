/*
 * Response handler for a subject-target update sent from StudyInfoActivity. On success it stores
 * the chosen subject name, shows a saved message, refreshes the profile fields, clears the
 * ItemStore and logs the choice. On failure it shows an error message in the dialog before the
 * base handler runs.
 */
package com.dralera.android.activity;

import com.dralera.android.log.AppLogger;
import com.dralera.android.offline.ItemStore;
import com.dralera.android.sys.catalog.SubjectHelper;
import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class SubjectTargetCallback extends ApiResponseHandler {
  final LoadingDialog dialog;
  final String clickContent;
  final StudyInfoActivity activity;

  SubjectTargetCallback(StudyInfoActivity activity, String requestName, String clickContent, LoadingDialog dialog) {
    super(requestName);
    this.activity = activity;
    this.clickContent = clickContent;
    this.dialog = dialog;
  }

  @Override
  public void onDataReceived(JSONObject content) {
    Logger2.debug("/users/math/target" + content.toString() + "   clickContent is " + this.clickContent);
    // The flag is set only when the name contains neither 文 nor 理 and the region is special. It is
    // never cleared here, so an earlier true value remains.
    if (!this.clickContent.contains("文") && !this.clickContent.contains("理") && SubjectHelper.isSpecialRegion()) {
      SubjectHelper.saveSubjectFlag(true);
    }
    SubjectHelper.saveSubjectFromName(this.clickContent);
    this.dialog.showSuccess("保存成功");
    this.activity.populateProfileFields();
    ItemStore.clear();
    AppLogger.logAction("setting", "target-subject", this.clickContent);
  }

  @Override
  public void handleStatusError(int statusCode, JSONObject responseJson) throws JSONException {
    this.dialog.showError("数据错误");
    super.handleStatusError(statusCode, responseJson);
  }

  @Override
  public void onRequestFailed(int statusCode) {
    this.dialog.showError("网络错误");
    super.onRequestFailed(statusCode);
  }
}
