/*
 * Handles each page of a pull started by CollectionProxy.syncFromServer. Every record in
 * add_collections is saved through saveCollectionItem or saveWrongItem, depending on the type.
 * When at least one record arrived, the server's last_id is stored under the same key
 * syncFromServer reads. A non-zero "more" posts the next pull, which then uses that stored id.
 */
package com.dralera.android.proxy;

import com.dralera.android.KemuParser;
import com.dralera.android.cache.HashStore;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CollectionSyncHandler extends ApiResponseHandler {

	final String collectionType;
	final int kemu;
	final CollectionProxy owner;
	
	CollectionSyncHandler(CollectionProxy owner, final String tag, final String collectionType, int kemu) {
		
		super(tag);
		this.owner = owner;
		this.collectionType = collectionType;
		this.kemu = kemu;
	}

	@Override
	public void onDataReceived(JSONObject jGood) throws JSONException {

		int moreVal = jGood.getInt("more");

		final boolean more = (moreVal != 0);

		JSONArray tArray = new JSONArray();

		JSONArray allEntries = jGood.getJSONArray("add_collections");
		Logger2.debug(more + "add_collections :" + allEntries.toString());	
		
		int length = allEntries.length();
		if (length > 0) {
			
			if (collectionType.equals("timu")) {
				for (int i = 0; i < length; i++) {

					// Record layout: 0 is the qid, 1 the subject name, 3 a millisecond timestamp,
					// 4 labels and 5 attachs.
					JSONArray jRecord = allEntries.getJSONArray(i);

					String qid = jRecord.getString(0);
					tArray.put(qid);
					// mark it into local DB
					CollectionProxy.saveCollectionItem(qid, KemuParser
							.indexOfSubject(jRecord.getString(1)),
							jRecord.getLong(3), jRecord.getJSONArray(4),
							jRecord.getJSONObject(5), 1);
				}
			} else if (collectionType.equals("wrong")) {
				
				for (int i = 0; i < length; i++) {
					JSONArray jRecord = allEntries.getJSONArray(i);

					String qid = jRecord.getString(0);
					tArray.put(qid);
					// mark it into local DB
					CollectionProxy.saveWrongItem(qid, KemuParser
							.indexOfSubject(jRecord.getString(1)), 0,
							jRecord.getLong(3), jRecord.getJSONArray(4),
							jRecord.getJSONObject(5),1);
				}
			}
			
			markLastKey(jGood);
		}
		
		// markLastKey runs before this, so the next task asks for items after this page.
		if (more) {
			CollectionProxy.startSync(kemu, collectionType);
		}
	}

	private void markLastKey(JSONObject jGood) throws JSONException {
		
		String lastKey = jGood.getString("last_id");
		String markKey = "sync_collection_item_last_id_" + collectionType + "_" + KemuParser.getSubjectName(kemu);
		
		HashStore.putValue(markKey, lastKey);
	}
}
