/*
 * Base callback for JSON API calls. A JSON-object response is routed by the "status" field inside
 * the body, not by the HTTP code: 200 goes to the abstract onDataReceived, and any other value
 * goes to handleStatusError. Array and raw-string bodies are turned into synthetic status-500
 * errors. Transport failures pass through handleFailure, which may show a toast, logs errors other
 * than network-level ones, and then calls onRequestFailed. Subclasses implement onDataReceived and
 * may override onRequestFailed, onDataError and the status-error hooks.
 */
package com.dralera.android.web;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.dralera.android.LibSettings;
import com.dralera.android.log.AppLogger;
import com.dralera.android.sys.catalog.UserSession;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.NoHttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiResponseHandler extends JsonHttpResponseHandler {

	/**
	 * Labels every AppLogger message and is the tag for Log.e in handleFailure.
	 */
	private String requestName = null;
	protected Object payload = null;
	/**
	 * Starts true, which suppresses the connectivity toast both here and in ApiClient.sendRequest.
	 */
	private boolean silent=true;

	public ApiResponseHandler(String requestName) {
		this.requestName = requestName;
	}
	
	public boolean isSilent(){
		return silent;
	}

	private void handleFailure(int statusCode, String response, Throwable e) {
		if(!silent)
			Toast.makeText(LibSettings.getContext(), "亲,网络不给力啊...", Toast.LENGTH_SHORT).show();
		// Status 0 with a socket, timeout, DNS or no-response exception counts as a network
		// problem and is not sent to AppLogger. A SocketTimeoutException with status 503 would
		// still be logged. e must be non-null because e.toString() is called.
		boolean isTimeout=statusCode==0 
		&& (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException
				|| e instanceof SocketException || e instanceof UnknownHostException || e instanceof NoHttpResponseException);
		if (!isTimeout){
			AppLogger.logException(requestName + ", status code: " + statusCode +", throwable: " + e.toString() + ", body: " +response +", network state: "+NetworkUtil.getNetworkState(LibSettings.getContext()), e);
		}
		Log.e(requestName, e.toString());
		this.onRequestFailed(statusCode);
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
		handleFailure(statusCode, response, e);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable e, JSONArray errorResponse) {
		handleFailure(statusCode, errorResponse==null?null:errorResponse.toString(), e);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable e, JSONObject errorResponse) {
		handleFailure(statusCode, errorResponse==null?null:errorResponse.toString(), e);
	}

	/**
	 * An array body is never passed to onDataReceived. A synthetic 500 error goes to
	 * handleStatusError, and so reaches handleServerError, while onRequestFailed is not called.
	 */
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONArray response) {
		try {
			JSONObject jsonError = new JSONObject();
			jsonError.put("error", "invalid json data type: json array");
			jsonError.put("status", 500);
			handleStatusError(500, jsonError);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String response) {
		try {
			JSONObject jsonError = new JSONObject();
			jsonError.put("error", "invalid returned data type: raw string");
			jsonError.put("status", 500);
			handleStatusError(500, jsonError);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,JSONObject json) {
		try {
			int status = json.getInt("status");

			if (200 == status) {
				// 解析返回数据
				onDataReceived(json);
			} else {
				AppLogger.logError(requestName + " error occurred in rest status: "
						+ statusCode + ", data: " + json.toString());
				// handle logic error
				this.handleStatusError(status, json);
			}
		} catch (JSONException e) {
			// 解析返回数据错误
			AppLogger.logError(requestName + " error in parse json data, exception: " + e.toString() + ", data: " + json.toString());
			this.onDataError(json, e);
		} catch(Exception e){
			AppLogger.logError(requestName + " exception encountered in processing data, exception: " + e.toString() + ", data: " + json.toString());
			this.onDataError(json, e);
		}
	}

    public void onDataError(JSONObject json,Exception e){
		
	}

	public void handleStatusError(int error_status, JSONObject json) throws JSONException {
		// Only 400 and 500 are acted on. Case 500 falls through to default, which only breaks, so
		// other statuses are ignored.
		switch (error_status) {
		case 400:// 客服端错误格式
			handleErrorCode(json);
			break;
		case 500:// 服务器错误
			handleServerError(json);
		default:
			break;
		}
	}

	public void onRequestFailed(int status) {
		
	}

	public void handleErrorCode(JSONObject json) throws JSONException {
		// A body without "error_code" throws JSONException. When called from
		// onSuccess(JSONObject), that exception reaches onDataError.
		switch (json.getInt("error_code")) {
		case 1002:// 会话过期
			checkSessionInvalid();
			break;
		// This toast is shown whether or not the handler is silent.
		case 2103://山寨版盗版提醒
			Toast.makeText(LibSettings.getContext(), "亲爱的用户,您现在使用的示例产品不是官方版.为了防止恶意吸费,保障您的利益,请使用官方提供的示例产品.", Toast.LENGTH_LONG).show();
		default:
			break;
		}
	}

	public void handleServerError(JSONObject json) throws JSONException {
		AppLogger.logError(requestName + " error in processing json data with status code 500, data: " + json.toString());
	}

	public abstract void onDataReceived(JSONObject json) throws JSONException;

	private static final boolean checkSessionInvalid() {
		// Marks the session unauthenticated. The returned value is ignored by handleErrorCode.
		return UserSession.setAuthenticated(false);
	}
}
