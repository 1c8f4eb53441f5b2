/*
 * Receives one page of problems for the question screen. A successful body marks the loading
 * dialog as successful, then hands its "problems" array to the activity along with the page number
 * this request was made for. Status errors and network failures are shown on the dialog.
 */
package com.dralera.android.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.util.Logger2;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

class LoadProblemsCallback extends ApiResponseHandler {

    final AskQuestionActivity activity;
    final LoadingDialog dialog;
    final int page;

    LoadProblemsCallback(AskQuestionActivity activity, String url, LoadingDialog dialog, int page) {
        super(url);
        this.activity = activity;
        this.dialog = dialog;
        this.page = page;
    }

    @Override
    public void onDataReceived(JSONObject jobj) throws JSONException {
        dialog.showSuccess("获取成功");
        JSONArray itemArray;
        Logger2.debug(jobj.toString());
        // getJSONArray throws JSONException when the key is missing or is not an array, and by
        // then the dialog already shows success.
        itemArray = jobj.getJSONArray("problems");
        activity.onQuestionsLoaded(itemArray, page);
    }

    @Override
    public void handleStatusError(int statusCode, JSONObject errors) throws JSONException {
        super.handleStatusError(statusCode, errors);
        // Error code 1001 closes the dialog after a not-found toast.
        if (statusCode == 400 && errors.optInt("error_code") == 1001) {
            activity.showErrorToast("提问不存在,可能已经被删除");
            dialog.dismiss();
        } else {
            super.handleStatusError(statusCode, errors);
            dialog.showError("数据错误");
        }
    }

    @Override
    public void onRequestFailed(int code) {
        super.onRequestFailed(code);
        dialog.showError("网络中断");
    }
}
