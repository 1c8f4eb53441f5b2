/*
 * Handles one page of answers. On success it clears the fragment's loading flag, passes the
 * "solutions" array and this page to parseSolutions, and stops the swipe refresh indicator. On
 * status or network errors it resets the same state and shows a message.
 */
package com.dralera.android.fragment;

import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;
import com.telvivia.tifenapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SolutionsListHandler extends ApiResponseHandler {
    final ExperienceAnswerFragment fragment;
    final int page;


    SolutionsListHandler(ExperienceAnswerFragment fragment, String name, int page) {
        super(name);
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onDataReceived(JSONObject response) throws JSONException {
        Logger2.debug(response.toString());
        // Clearing loading on every path re-enables paging in ScrollLoadListener, which checks
        // this flag before requesting more.
        fragment.loading = false;
        JSONArray arr = response.getJSONArray("solutions");
        fragment.parseSolutions(arr, page);

        // The swipe layout may be null, so each path checks it before stopping the indicator.
        if (fragment.mSwipeRefreshLayout != null)
            fragment.mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void handleStatusError(int code, JSONObject response) throws JSONException {
        super.handleStatusError(code, response);
        fragment.loading = false;
        if (fragment.mSwipeRefreshLayout != null)
            fragment.mSwipeRefreshLayout.setRefreshing(false);
        // The status-error path shows a red toast, while the network-failure path below uses the
        // blue style.
        fragment.showMessage("数据错误", R.drawable.supertoast_red);
    }

    @Override
    public void onRequestFailed(int code) {
        super.onRequestFailed(code);
        fragment.loading = false;
        if (fragment.mSwipeRefreshLayout != null)
            fragment.mSwipeRefreshLayout.setRefreshing(false);
        fragment.showMessage("网络请求失败", R.drawable.supertoast_blue);
    }
}
