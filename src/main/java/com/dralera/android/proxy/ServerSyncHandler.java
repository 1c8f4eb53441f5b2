/*
 * Handles the reply to a single add or delete request; an add reply marks the local row as synced,
 * and a delete reply is only logged.
 */
package com.dralera.android.proxy;

import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONObject;

final class ServerSyncHandler extends ApiResponseHandler {
	
	final int kemu;
	final String qid;
	final boolean addFlag;
	final String collectionType;

	ServerSyncHandler(final String tag, final boolean addFlag,
			final String qid, final int kemu,
			final String collectionType) {
		
		super(tag);
		this.addFlag = addFlag;
		this.qid = qid;
		this.kemu = kemu;
		this.collectionType = collectionType;
	}
	
	@Override
	public void onDataReceived(JSONObject jGood) {
		
		Logger2.info("Sync2Server: " + jGood.toString());
		if (addFlag) {

			// mark the local item as synced
			CollectionProxy.markSynced(qid, kemu, collectionType);
		}
	}
}
