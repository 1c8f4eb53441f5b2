/*
 * Handles the reply to one reportItem upload: it carries the local row id and, once the server
 * returns data, marks that row synced through finishSyncItem; qid, answer and subject are kept
 * only for the log line.
 */
package com.dralera.android.proxy;

import android.util.Log;

import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

final class ReportItemCallback extends ApiResponseHandler {
	final int itemId;
	final String questionId;
	final int answer;
	final int subject;
	
	ReportItemCallback(String logTag, int itemId, String qid, int answer, int subject) {
		super(logTag);
		
		this.itemId = itemId;
		this.questionId = qid;
		this.answer = answer;
		this.subject = subject;
	}

	@Override
	public void onDataReceived(JSONObject info) {
		/**
		 * 服务器正常返回后，将数据库中的对应数据标为已传输
		 */
		ItemHistoryProxy.finishSyncItem(itemId); 
		
		Log.d("[ItemHistoryProxy]", "report an item history, qid: "
				+ questionId + ", answer: " + answer + ", kemu: " + subject);
	}
}
