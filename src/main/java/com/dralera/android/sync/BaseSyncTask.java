/*
 * Subclasses send one Sync through request and handle its end in onSyncFinished. toRequestParams
 * flattens a JSON body into form fields for that call.
 */
package com.dralera.android.sync;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * A task that sends one Sync to the server and hears back through onSyncFinished.
 */
abstract class BaseSyncTask {

	abstract void request(Sync sync);

	abstract void onSyncFinished(Sync sync);

	/**
	 * Every top-level key of the object becomes one form field, its value as text.
	 */
	RequestParams toRequestParams(JSONObject json) {
		RequestParams params = new RequestParams();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// Nested objects and arrays become their JSON text, and JSONObject.NULL becomes the
			// text null.
			params.put(key, json.opt(key).toString());
		}
		return params;
	}
}
