/*
 * Fetches a JSON map of feature flags from the server and answers per-key lookups from a cached
 * copy. register schedules an instance with DaemonManager, and each delivery sends the request.
 * ClientFunctionResponseHandler stores the reply in HashStore under the key that isFunctionEnabled
 * reads back.
 */
package com.dralera.android.proxy;

import android.os.Bundle;

import com.dralera.android.AppInfo;
import com.dralera.android.daemon.DaemonCallback;
import com.dralera.android.daemon.DaemonManager;
import com.dralera.android.log.AppLogger;
import com.dralera.android.cache.HashStore;
import com.dralera.android.web.ApiClient;

import org.json.JSONObject;

public class ClientFunctionProxy implements DaemonCallback {
	@Override
	public void deliver(int type, int command, Bundle data) {
		// All three arguments are ignored, so any delivery starts a fresh fetch.
		requestClientFunctions();
	}
	
	public final static void register() {
		DaemonManager.postDelayed(new ClientFunctionProxy(), 3);
	}
	
	private final static void requestClientFunctions() {
		try{
			// Exceptions thrown while starting the request are only logged, and the server's reply
			// goes to the handler.
			ApiClient.get("/users/function", null, new ClientFunctionResponseHandler("[ClientFunction](/users/function)"));
		}catch(Exception ex){
			AppLogger.logException("[ClientFunction]", ex);
		}
		
	}
	
	/**
	 * Returns true for either of two channels no matter what is cached. Otherwise any exception
	 * while parsing the cached text leaves the result false, as does a key that is absent.
	 */
	public final static boolean isFunctionEnabled(String key){
		if("dev".equalsIgnoreCase(AppInfo.getChannel()) || "q1w2e3r4".equalsIgnoreCase(AppInfo.getChannel())){
			return true;
		}
		String s = HashStore.getValue("client_function_key");
		boolean ret = false;
		try {
			JSONObject json = new JSONObject(s);
			ret = json.optBoolean(key);
		} catch (Exception e) {
		}
		
		return ret;
	}
}
