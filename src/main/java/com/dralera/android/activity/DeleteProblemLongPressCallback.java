/*
 * Handles the response to a delete started by long-pressing a problem row. Success removes the row
 * at the long-press listener's position from the shared question list and notifies the adapter
 * directly. Status errors and network failures are reported on the loading dialog.
 */
package com.dralera.android.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

class DeleteProblemLongPressCallback extends ApiResponseHandler {

	final DeleteProblemLongPressDialogListener parent;
	final LoadingDialog dialog;
	
	DeleteProblemLongPressCallback(DeleteProblemLongPressDialogListener parent, String url, LoadingDialog dialog) {
        super(url);
        this.parent = parent;
        this.dialog = dialog;
    }
	
	@Override
	public void onDataReceived(JSONObject jobj) {
		dialog.showSuccess("删除成功");
        Logger2.debug(jobj.toString());
        // Reaches through the dialog listener to the long-click listener, which holds the row
        // index captured when the row was bound.
        AskQuestionActivity.questionList.remove(parent.parent.position);
        parent.parent.activity.adapter.notifyDataSetChanged();
	}
	
	@Override
	public void handleStatusError(int statusCode, JSONObject errors) throws JSONException {
        if (statusCode == 400 && errors.optInt("error_code") == 1005) {
            parent.parent.activity.showErrorToast("此提问不存在,可能已经被删除");
            dialog.dismiss();
        } else {
            super.handleStatusError(statusCode, errors);
            dialog.showError("非法数据");
        }
	}
	
	@Override
	public void onRequestFailed(int code) {
		super.onRequestFailed(code);
		dialog.showError("网络中断");
	}
}
