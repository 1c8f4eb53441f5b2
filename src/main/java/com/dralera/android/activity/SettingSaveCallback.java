/*
 * Response handler for a request whose data feeds ProfileSchoolActivity.populateSchools. On
 * success it may first record a fetch timestamp in queryCache and the raw response in HashStore
 * under the cache key, then passes the data to populateSchools. On any failure it defers to the
 * base handler. The dialog reports the outcome only when showResult is true.
 */
package com.dralera.android.activity;

import android.text.TextUtils;

import com.dralera.android.cache.HashStore;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class SettingSaveCallback extends ApiResponseHandler {
  final boolean showResult;
  final LoadingDialog dialog;
  final String cacheKey;
  final ProfileSchoolActivity activity;

  SettingSaveCallback(ProfileSchoolActivity activity, String tag, String key, boolean showResult, LoadingDialog dialog) {
    super(tag);
    this.activity = activity;
    this.cacheKey = key;
    this.showResult = showResult;
    this.dialog = dialog;
  }

  @Override
  public void onDataReceived(JSONObject content) throws JSONException {
    // A null or empty key skips both cache writes, but the schools are still populated.
    if (!TextUtils.isEmpty(this.cacheKey)) {
      JSONObject result = new JSONObject();
      result.put("timestamp", System.currentTimeMillis());
      this.activity.queryCache.put(this.cacheKey, result);
      HashStore.putValue(this.cacheKey, content.toString());
    }
    this.activity.populateSchools(content);
    if (this.showResult) {
      this.dialog.showSuccess("数据已更新");
    }
  }

  @Override
  public void handleStatusError(int statusCode, JSONObject responseJson) throws JSONException {
    super.handleStatusError(statusCode, responseJson);
    if (this.showResult) {
      this.dialog.showError("数据出现一点问题");
    }
  }

  @Override
  public void onRequestFailed(int statusCode) {
    super.onRequestFailed(statusCode);
    if (this.showResult) {
      this.dialog.showError("网络不给力");
    }
  }
}
