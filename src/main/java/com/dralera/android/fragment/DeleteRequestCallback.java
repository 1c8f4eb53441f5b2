/*
 * Handles the server reply to a delete request started by DeleteConfirmListener. On success the
 * item at the long-pressed position is removed from the fragment's items and the list is redrawn.
 * On a status error or a failed request the base handling runs and only the loading indicator is
 * hidden, so the list stays unchanged.
 */
package com.dralera.android.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.dralera.android.web.ApiResponseHandler;

class DeleteRequestCallback extends ApiResponseHandler {
    final DeleteConfirmListener parent;

    DeleteRequestCallback(DeleteConfirmListener parent, String taskId) {
        super(taskId);
        this.parent = parent;
    }

    @Override
    public void onDataReceived(JSONObject json) {
        parent.outer.fragment.showLoading(false);
        parent.outer.fragment.items.remove(parent.outer.position);
        parent.outer.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void handleStatusError(int statusCode, JSONObject json)
            throws JSONException {
        super.handleStatusError(statusCode, json);
        parent.outer.fragment.showLoading(false);
    }

    @Override
    public void onRequestFailed(int statusCode) {
        super.onRequestFailed(statusCode);
        parent.outer.fragment.showLoading(false);
    }
}
