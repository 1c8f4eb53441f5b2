package com.dralera.android.proxy;

import android.util.Log;

import com.dralera.android.KemuParser;
import com.dralera.android.web.ApiResponseHandler;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HistorySyncCallback extends ApiResponseHandler {

	HistorySyncCallback(String logTag) {
		super(logTag);
	}

	@Override
	public void onDataReceived(JSONObject data) throws JSONException {
		JSONArray timuInfos = data.optJSONArray("timus");
		int count = timuInfos == null ? 0 : timuInfos.length();
		for (int i = 0; i < count; i++) {
			JSONArray info = timuInfos.getJSONArray(i);

			Log.i("[SyncHistory]", "try to insert " + info.getString(0));
			
			// A qid present in any row is skipped, so the incorrect items saved just before are
			// not duplicated.
			if (!ItemHistoryProxy.hasRecord(info.getString(0))) {
				long timestamp = info.getLong(2);
				String time = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
						.format(timestamp);

				// Stored with correct 3 and sync 0, i.e. already synced and never reported back.
				ItemHistoryProxy.insertItem(info.getString(0), 0, 1,3,0, null, 0, KemuParser
								.indexOfSubject(info.getString(1)),
								time);
			}
		}
	}
}
