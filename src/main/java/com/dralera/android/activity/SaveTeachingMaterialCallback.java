/*
 * Completes the textbook save started by TeachingMaterialItemClickListener. On success it
 * dismisses the dialog, stores the sent subject-to-textbook JSON, clears ItemStore, sets the new
 * textbook on the subject and refreshes its row in the settings list. On a status error or a
 * failed request it runs the inherited handling, then shows an error in the dialog.
 */
package com.dralera.android.activity;

import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.StudyProxy;
import com.dralera.android.offline.ItemStore;
import com.dralera.android.view.LoadingDialog;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class SaveTeachingMaterialCallback extends ApiResponseHandler {
	final TeachingMaterialItemClickListener itemListener;
	final String jiaocai;
	/**
	 * The full subject-to-textbook map that was sent, already holding the new choice under the
	 * subject's key.
	 */
	final JSONObject save;
	final LoadingDialog progressDialog;

	SaveTeachingMaterialCallback(TeachingMaterialItemClickListener parent, String uri,
			LoadingDialog progressDialog, JSONObject save, String jiaocai) {
		super(uri);
		this.itemListener = parent;
		this.progressDialog = progressDialog;
		this.save = save;
		this.jiaocai = jiaocai;
	}

	@Override
	public void onDataReceived(JSONObject jsonObject) {
		this.progressDialog.dismiss();
		StudyProxy.saveJiaocai(this.save);
		ItemStore.clear();
		// indexOf compares with equals and runs before setTeachingMaterial changes the subject; a
		// result of -1 means the subject was not found, and then the whole list is refreshed
		// instead of one row.
		int index = this.itemListener.subjectListener.adapter.activity.items.indexOf(this.itemListener.subjectListener.subject);
		this.itemListener.subjectListener.subject.setTeachingMaterial(this.jiaocai);
		if (index != -1) {
			this.itemListener.subjectListener.adapter.activity.adapter.notifyItemChanged(index);
		} else {
			this.itemListener.subjectListener.adapter.activity.adapter.notifyDataSetChanged();
		}
		// The log entry has the form "subject:textbook", built from getKemu and the new textbook
		// name.
		AppLogger.logAction("setting", "target-jiaocai",
			this.itemListener.subjectListener.subject.getKemu() + ":" + this.jiaocai);
	}

	@Override
	public void handleStatusError(int statusCode, JSONObject jsonObject) throws JSONException {
		// The inherited handling runs first, then the dialog switches to its error state.
		super.handleStatusError(statusCode, jsonObject);
		this.progressDialog.showError("数据错误");
	}

	@Override
	public void onRequestFailed(int statusCode) {
		super.onRequestFailed(statusCode);
		this.progressDialog.showError("网络不给力");
	}
}
