/*
 * Handles the response to a problem delete started from the confirmation dialog. Success removes
 * the row at the dialog's stored position from the shared question list and asks the activity to
 * refresh. Errors are shown on the loading dialog.
 */
package com.dralera.android.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

class DeleteProblemCallback extends ApiResponseHandler {

    final DeleteProblemDialogListener parent;
    final LoadingDialog dialog;

    DeleteProblemCallback(DeleteProblemDialogListener parent, String url, LoadingDialog dialog) {
        super(url);
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onDataReceived(JSONObject jobj) {
        dialog.showSuccess("删除成功");
        Logger2.debug(jobj.toString());
        // The index was captured when the dialog was created, so it must still point at the
        // deleted problem when the response arrives.
        AskQuestionActivity.questionList.remove(parent.position);
        parent.activity.refreshList();
    }

    @Override
    public void handleStatusError(int statusCode, JSONObject errors) throws JSONException {
        // For status 400 with error code 1005 the base handler is bypassed, and the loading dialog
        // closes instead of showing an error.
        if (statusCode == 400 && errors.optInt("error_code") == 1005) {
            parent.activity.showErrorToast("此提问不存在,可能已经被删除");
            dialog.dismiss();
        } else {
            super.handleStatusError(statusCode, errors);
            dialog.showError("非法数据");
        }
    }

    @Override
    public void onRequestFailed(int code) {
        super.onRequestFailed(code);
        dialog.showError("网络终端");
    }
}
