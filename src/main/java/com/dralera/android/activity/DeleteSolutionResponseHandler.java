/*
 * Finishes a deletion started by DeleteSolutionListener. On success it removes the answer at the
 * stored position, resets the question status to 0 and redraws. On failure it moves the loading
 * dialog to an error state, or dismisses it when the answer was already gone.
 */
package com.dralera.android.activity;

import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteSolutionResponseHandler extends ApiResponseHandler {

	final LoadingDialog			loadingView;
	final DeleteSolutionListener	deleteListener;

	DeleteSolutionResponseHandler(DeleteSolutionListener l, String requestName, LoadingDialog loadingView) {
		super(requestName);
		this.deleteListener = l;
		this.loadingView = loadingView;
	}

	@Override
	public void onDataReceived(JSONObject response) {
		loadingView.showSuccess("删除成功");
		Logger2.info(response.toString());
		// The index is the position captured when the delete was confirmed, so the answer list
		// must still be in the same order.
		deleteListener.activity.answers.remove(deleteListener.position);
		deleteListener.activity.question.setStatus(0);
		deleteListener.activity.refreshView();
	}

	@Override
	public void handleStatusError(int status, JSONObject response) throws JSONException {
		// A 400 with error_code 1005 gets a toast saying the answer no longer exists, and the
		// dialog closes quietly instead of showing an error.
		if (status == 400 && response.optInt("error_code") == 1005) {
			deleteListener.activity.showErrorToast("此回答不存在,可能已经被删除");
			loadingView.dismiss();
		} else {
			super.handleStatusError(status, response);
			loadingView.showError("非法数据");
		}
	}

	@Override
	public void onRequestFailed(int status) {
		super.onRequestFailed(status);
		loadingView.showError("网络中断");
	}
}
