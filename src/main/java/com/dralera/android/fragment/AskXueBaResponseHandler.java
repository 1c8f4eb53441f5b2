/*
 * Handles the reply to a page request made by AskXueBaFragment and passes the "problems" array and
 * the page number to the fragment's addProblems. Every outcome calls setContentVisible(false) on
 * the fragment. The status-error and network-failure paths also end the list's load-more state.
 */
package com.dralera.android.fragment;

import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AskXueBaResponseHandler extends ApiResponseHandler {

  final AskXueBaFragment fragment;
  /**
   * Page number of the request, passed unchanged to addProblems together with the data.
   */
  final int page;

  AskXueBaResponseHandler(AskXueBaFragment fragment, String tag, int page) {
    super(tag);
    this.fragment = fragment;
    this.page = page;
  }

  @Override
  public void onDataReceived(JSONObject response) throws JSONException {
    Logger2.info(response.toString());
    // getJSONArray throws JSONException when "problems" is missing, so in that case the fragment
    // is not touched.
    JSONArray problems = response.getJSONArray("problems");
    fragment.setContentVisible(false);
    fragment.addProblems(problems, page);
  }

  @Override
  public void handleStatusError(int statusCode, JSONObject errorResponse) throws JSONException {
    super.handleStatusError(statusCode, errorResponse);
    fragment.setContentVisible(false);
    // mListView can be null here, so it is checked before onLoadComplete; the same check is
    // repeated in onRequestFailed.
    if (fragment.mListView != null) {
      fragment.mListView.onLoadComplete();
    }
  }

  @Override
  public void onRequestFailed(int statusCode) {
    super.onRequestFailed(statusCode);
    fragment.setContentVisible(false);
    if (fragment.mListView != null) {
      fragment.mListView.onLoadComplete();
    }
  }
}
