/*
 * Handles the reply to the delete request. Every outcome hides the loading views and shows a
 * toast. On success the row is also removed from fragment.posts and from the adapter. The fragment
 * and the row position are reached through the confirm listener's long-click listener
 * (handler.handler).
 */
package com.dralera.android.fragment;

import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;
import com.telvivia.tifenapp.R;

import org.json.JSONException;
import org.json.JSONObject;

class ExperienceDeleteResponseHandler extends ApiResponseHandler {

  final ExperienceDeleteConfirmListener handler;

  ExperienceDeleteResponseHandler(ExperienceDeleteConfirmListener handler, String tag) {
    super(tag);
    this.handler = handler;
  }

  @Override
  public void onDataReceived(JSONObject response) {
    Logger2.info(response.toString());
    handler.handler.fragment.crossFadeLoadingViews(false);
    // An index p in posts is shown at adapter position p + 1, because adapter row 0 is the one
    // ExperienceListLoadHandler refreshes for topPosts. For example, removing posts[2] notifies
    // row 3.
    handler.handler.fragment.posts.remove(handler.handler.position);
    handler.handler.fragment.adapter.notifyItemRemoved(handler.handler.position + 1);
    handler.handler.fragment.showMessage("删除成功", R.drawable.supertoast_blue);
  }

  @Override
  public void handleStatusError(int statusCode, JSONObject errorResponse) throws JSONException {
    super.handleStatusError(statusCode, errorResponse);
    handler.handler.fragment.crossFadeLoadingViews(false);

    // A 400 status whose error_code is 1005 gets the not-found message. optInt returns 0 when the
    // key is absent, so any other error falls through to the generic message.
    if (statusCode == 400 && errorResponse.optInt("error_code") == 1005) {
      handler.handler.fragment.showMessage("此回答不存在,可能已经被删除", R.drawable.supertoast_red);
    } else {
      super.handleStatusError(statusCode, errorResponse);
      handler.handler.fragment.showMessage("非法数据", R.drawable.supertoast_red);
    }
  }

  @Override
  public void onRequestFailed(int statusCode) {
    super.onRequestFailed(statusCode);
    handler.handler.fragment.crossFadeLoadingViews(false);
    // A network failure leaves posts and the adapter unchanged and only shows the red message.
    handler.handler.fragment.showMessage("网络中断", R.drawable.supertoast_red);
  }

}
