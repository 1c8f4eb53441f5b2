/*
 * Handles the server's list of wrongly answered questions: it first queues a mode-3
 * ItemHistoryProxy task through DaemonManager, whose deliver runs fetchHistory, and then saves
 * each entry as a local itemhistory row already marked as synced.
 */
package com.dralera.android.proxy;

import com.dralera.android.KemuParser;
import com.dralera.android.daemon.DaemonManager;
import com.dralera.android.web.ApiResponseHandler;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把服务器端的历史答错题目保存到本地，并排队同步历史记录
 * 
 *
 */
final class IncorrectsCallback extends ApiResponseHandler {

	IncorrectsCallback(String logTag) {
		super(logTag);
	}

	@Override
	public void onDataReceived(JSONObject data) throws JSONException {
		DaemonManager.postDelayed(new ItemHistoryProxy(
				3), 4);
		JSONArray timuInfos = data.optJSONArray("incorrects");
		// A missing array counts as zero entries, but the history task above is still queued.
		int count = timuInfos == null ? 0 : timuInfos.length();
		for (int i = 0; i < count; i++) {
			JSONArray info = timuInfos.getJSONArray(i);
			
			
			// Entry element 2 is a long that SimpleDateFormat.format treats as epoch milliseconds
			// and renders in the device time zone, matching the created_at text format.
			long timestamp = info.getLong(2);
			String time = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
					.format(timestamp);


			// Element 0 is the qid and element 1 a subject name turned into its index. Sync 0
			// makes insertItem store sync=1 and skip reporting.
			ItemHistoryProxy.insertItem(info.getString(0), 0,1,0,0, null, 0, KemuParser
							.indexOfSubject(info.getString(1)), time);

		}
	}
}
