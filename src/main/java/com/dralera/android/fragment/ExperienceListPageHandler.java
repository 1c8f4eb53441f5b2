/*
 * Handles the reply to a request for one page of the experience list. Success, status error and
 * network failure all clear the fragment's loading flag and stop the swipe-refresh spinner. On
 * success the "problems" array and the page number go to handleProblems; the two failure paths
 * show an error toast instead.
 */
package com.dralera.android.fragment;

import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;
import com.telvivia.tifenapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExperienceListPageHandler extends ApiResponseHandler {

  final ExperienceListFragment fragment;
  final int page;

  ExperienceListPageHandler(ExperienceListFragment fragment, String tag, int page) {
    super(tag);
    this.fragment = fragment;
    this.page = page;
  }

  @Override
  public void onDataReceived(JSONObject response) throws JSONException {
    Logger2.info(response.toString());
    // loading is reset before parsing, so it is already false if getJSONArray below throws.
    fragment.loading = false;
    JSONArray problems = response.getJSONArray("problems");
    fragment.handleProblems(problems, page);
    // mSwipeRefreshLayout can be null, so every path checks it before calling
    // setRefreshing(false).
    if (fragment.mSwipeRefreshLayout != null) {
      fragment.mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void handleStatusError(int pStatusCode, JSONObject responseData) throws JSONException {
    super.handleStatusError(pStatusCode, responseData);
    fragment.loading = false;
    if (fragment.mSwipeRefreshLayout != null) {
      fragment.mSwipeRefreshLayout.setRefreshing(false);
    }
    fragment.showMessage("数据错误", R.drawable.supertoast_red);
  }

  @Override
  public void onRequestFailed(int statusCode) {
    super.onRequestFailed(statusCode);
    fragment.loading = false;
    if (fragment.mSwipeRefreshLayout != null) {
      fragment.mSwipeRefreshLayout.setRefreshing(false);
    }
    // A network failure uses the blue toast, while a status error above uses the red one.
    fragment.showMessage("网络请求失败", R.drawable.supertoast_blue);
  }
}
