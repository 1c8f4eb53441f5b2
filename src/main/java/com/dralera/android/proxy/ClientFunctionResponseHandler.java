/*
 * Caches the whole data object of the function-flags reply as a JSON string, under the key that
 * isFunctionEnabled reads.
 */
package com.dralera.android.proxy;

import com.dralera.android.cache.HashStore;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

final class ClientFunctionResponseHandler extends ApiResponseHandler {
	ClientFunctionResponseHandler(String logName) {
		super(logName);
	}

	@Override
	public void onDataReceived(JSONObject data) {
		HashStore.putValue("client_function_key", data.toString());		
	}
}
