/*
 * Keeps a local SQLite copy of favorited questions (collection_item) and wrong-answer records
 * (wrong_items), and mirrors both with the server. Local writes go through sendCollectionRequest,
 * which calls the add or del endpoint; ServerSyncHandler then sets sync=1 on the row when an add
 * succeeds, and syncPendingTimu resends favorites whose sync is still not 1. Pulling from the
 * server runs as a DaemonManager task: deliver calls syncFromServer, which sends the last stored
 * id for that type and subject. CollectionSyncHandler writes the returned rows back through
 * saveCollectionItem or saveWrongItem and posts another task while the server reports more. Read
 * methods page rows by created_at and return only questions already in QuestionCache, starting a
 * fetch for the rest.
 */
package com.dralera.android.proxy;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.dralera.android.KemuParser;
import com.dralera.android.LibSettings;
import com.dralera.android.cache.HashStore;
import com.dralera.android.cache.QuestionCache;
import com.dralera.android.daemon.DaemonCallback;
import com.dralera.android.daemon.DaemonManager;
import com.dralera.android.log.AppLogger;
import com.dralera.android.offline.TimedCache;
import com.dralera.android.util.Logger2;
import com.dralera.android.util.TimeUtil;
import com.dralera.android.web.ApiClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionProxy implements DaemonCallback {

	/**
	 * Subject index and sync kind for the one task this instance runs; a syncType of "syncfail"
	 * selects the resend of pending favorites, and any other value is sent to the server as the
	 * collection type to pull.
	 */
	private int kemu = 0;
	private String syncType;
	/**
	 * Same pattern as SQLite's datetime('now','localtime') default, so created_at strings written
	 * here and by the table default compare in time order; the "created_at < ?" paging queries
	 * rely on this.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

	/**
	 * Per-qid time marks used by sendCollectionRequest when lockFlag is true, so a repeated add
	 * for the same qid is dropped while its mark is fresh.
	 */
	private static final TimedCache syncLocks = new TimedCache();
	
	/**
	 * Queues a new task instead of running now; deliver later picks the branch from
	 * collectionType.
	 */
	static void startSync(int kemu, String collectionType) {
		
		DaemonManager.post(new CollectionProxy(kemu, collectionType));
	}
	
	public CollectionProxy(int kemu, String type) {
		
		this.kemu = kemu;
		this.syncType = type;
	}

	/**
	 * msgId, index and bundle are ignored; the branch depends only on the syncType given to the
	 * constructor.
	 */
	@Override
	public void deliver(int msgId, int index, Bundle bundle) {

		if (syncType.equals("syncfail"))
			syncPendingTimu();
		else
			syncFromServer(kemu, syncType);
	}

	/**
	 * Incremental pull: the stored last id for this type and subject goes to the server, and
	 * CollectionSyncHandler stores the next one. The result arrives asynchronously, so nothing is
	 * written here.
	 */
	private void syncFromServer(int subject, final String collectionType) {
		
		RequestParams params = new RequestParams();
		// This key format must match CollectionSyncHandler.markLastKey and the keys removed in
		// clearAllItems, e.g. "sync_collection_item_last_id_timu_" plus the subject name.
		String markKey = "sync_collection_item_last_id_" + collectionType
				+ "_" + KemuParser.getSubjectName(subject);
		String lastId = HashStore.getValue(markKey);
		long lastIdValue = 0;

		// A missing or non-numeric stored value leaves lastIdValue at 0, so the server is asked
		// for the type's items from the start.
		try {
			
			lastIdValue = Long.parseLong(lastId);
		} 
		catch (Exception e) {}
		
		// The "...all" subject names are sent without the suffix, while markKey above keeps the
		// full name.
		String tag = KemuParser.getSubjectName(subject);
		if (tag.equals("chuzhongall")) {
			tag = "chuzhong";
		}
		else if (tag.equals("gaozhongall")) {
			tag = "gaozhong";
		}
		
		params.put("kemu", tag);
		params.put("last_id", Long.toString(lastIdValue));
		params.put("collection_type", collectionType);
		Logger2.debug(params.toString());
		ApiClient.get("/exer/collection/sync", params,
				new CollectionSyncHandler(this, "/exer/collection/sync", collectionType, subject));
	}

	/**
	 * Writes one pulled favorite. A question missing from QuestionCache is fetched first. An
	 * existing row for qid and kemu is updated (created_at, labels, attachs, sync); otherwise a
	 * row with sync=1 is inserted. Returns false on every path.
	 */
	static boolean saveCollectionItem(String qid, int kemu,
			long timestamp, JSONArray labels, JSONObject attachs, int keepSync)
	{
		if (QuestionCache.getItem(qid) == null)
			QuestionCache.fetchItem(qid, KemuParser.getSubjectName(kemu));

		SQLiteDatabase db = HashStore.getDatabase();
		if (isCollectionItemExisting(qid, kemu)) {
			ContentValues uV = new ContentValues();
			uV.put("created_at", dateFormat.format(timestamp));
			uV.put("lables", labels.toString());
			uV.put("attachs", attachs.toString());
			
			// On update, a keepSync of 0 writes sync=1 and any other value writes 0;
			// CollectionSyncHandler passes 1.
			if (keepSync == 0)
				uV.put("sync", 1);
			else
				uV.put("sync", 0);
			
			// The update matches qid alone, so rows with this qid in every kemu are changed, while
			// the existence check also matched kemu.
			db.update("collection_item", uV, "qid=?", new String[] { qid });
			Log.d("[CollectionProxy]", "update a collection item: " + qid);
			
		} else {
			ContentValues iV = new ContentValues();
			iV.put("qid", qid);
			iV.put("kemu", kemu);
			iV.put("created_at", dateFormat.format(timestamp));
			iV.put("lables", labels.toString());
			iV.put("attachs", attachs.toString());
			iV.put("sync", 1);

			db.insert("collection_item", null, iV);
			Log.d("[CollectionProxy]", "insert a collection item: " + qid);
		}
		
		return false;
	}	

	/**
	 * Inserts or updates a wrong-answer row and returns the insert's row id, 0 after an update, or
	 * -1 if any step throws. Null labels or attachs leave those columns unset; when attachs is
	 * given, its "choice" string also goes into answer. The row is always written with sync=1.
	 */
	static long saveWrongItem(String qid, int kemu, int itemType,
			long timestamp, JSONArray labels, JSONObject attachs, int keepSync) {

		if (QuestionCache.getItem(qid) == null)
			QuestionCache.fetchItem(qid, KemuParser.getSubjectName(kemu));

		long lng = 0;
		try {

			SQLiteDatabase db = HashStore.getDatabase();
			if (isWrongItemExisting(qid, kemu)) {
				ContentValues uV = new ContentValues();
				uV.put("type", itemType);
				uV.put("created_at", dateFormat.format(timestamp));
				if (attachs != null) {
					uV.put("answer", attachs.optString("choice"));
					uV.put("attachs", attachs.toString());
				}
				if (labels != null)
					uV.put("lables", labels.toString());
				
				uV.put("sync", 1);
				
				db.update("wrong_items", uV, "qid=?", new String[] { qid });
				Log.d("[CollectionProxy]", "insert a collection item: " + qid);
			} 
			else {
				ContentValues iV = new ContentValues();
				iV.put("qid", qid);
				iV.put("kemu", kemu);
				iV.put("type", itemType);
				iV.put("created_at", dateFormat.format(timestamp));
				if (attachs != null) {
					iV.put("answer", attachs.optString("choice"));
					iV.put("attachs", attachs.toString());
				}
				if (labels != null)
					iV.put("lables", labels.toString());
				
				iV.put("sync", 1);
				
				// Only a new row with keepSync 0 is reported to the server, with lockFlag true.
				// Rows pulled by CollectionSyncHandler pass keepSync 1 and are not sent back.
				lng = db.insert("wrong_items", null, iV);
				if (keepSync == 0)
					sendCollectionRequest(
						true, qid, kemu, "wrong", true);
				Log.d("[CollectionProxy]", "insert a collection item: " + qid);
			}
			
		} catch (Exception e) {
			
			lng = -1;
			AppLogger.logException("[CollectionProxy](addItem), error", e);
		}

		return lng;
	}
	
	/**
	 * A null qid gives false without querying.
	 */
	private static final boolean isWrongItemExisting(String qid, int kemu) {
		
		boolean bv = false;
		if (qid != null) {
			
			SQLiteDatabase db = HashStore.getDatabase();
			Cursor cursor = db
					.rawQuery(
							"select qid from wrong_items where qid=? and kemu=?",
							new String[] { qid, Integer.toString(kemu) });
			if (cursor.getCount() > 0)
				bv = true;
			
			cursor.close();
		}
		return bv;
	}
	
	/**
	 * Sends one add or delete for a qid to /exer/collection/add or /exer/collection/del.
	 * ServerSyncHandler sets sync=1 only after an add succeeds.
	 */
	private static final void sendCollectionRequest(final boolean addFlag,
			final String qid, final int kemu, final String collectionType,
			boolean lockFlag)
	{
		// With lockFlag, a qid whose mark in syncLocks is still fresh is dropped; otherwise the
		// time is stored before sending, so a second call soon after is ignored.
		if (lockFlag) {

			if (syncLocks.isFresh(qid)) {
				
				Log.d("[CollectionProxy]", "a qid is already in offline sync mode, drop this one: " + qid);
				return;
			}

			syncLocks.markTime(qid);
			Log.d("[CollectionProxy]", "a qid is in offline sync, lock the key: " + qid);
		}
		
		RequestParams params = new RequestParams();
		params.put("oid", qid);
		String theKemu = KemuParser.getSubjectName(kemu);
		params.put("kemu", theKemu);
		params.put("collection_type", collectionType);
		
		String apiPath;
		if (addFlag)
			apiPath = "/exer/collection/add";
		else
			apiPath = "/exer/collection/del";
		
		String tag = "[CollectionProxy]" + apiPath;
		ApiClient.get(apiPath, params, new ServerSyncHandler(tag, addFlag, qid,
				kemu, collectionType));
	}	

	/**
	 * A "timu" type updates collection_item; any other type updates wrong_items. Both match qid
	 * and kemu.
	 */
	static final void markSynced(String qid, int kemu,
			String collectionType) {

		SQLiteDatabase db = HashStore.getDatabase();
		ContentValues cV = new ContentValues();
		cV.put("sync", 1);
		
		String[] args = new String[] { qid, Integer.toString(kemu) };
		if (collectionType.equals("timu"))			
			db.update("collection_item", cV, "qid=? and kemu=?", args);			
		else			
			db.update("wrong_items", cV, "qid=? and kemu=?", args);		
	}

	/**
	 * Resends an add for each favorite with sync other than 1, oldest id first, without the lock,
	 * so a qid may be sent again while an earlier request is pending. Errors are logged and end
	 * the loop.
	 */
	public static final void syncPendingTimu() {
		 
		SQLiteDatabase db = HashStore.getDatabase();
		try {
			
			Cursor cursor = db.query("collection_item", new String[] { "id",
					"qid", "kemu", "type", "created_at", "lables", "attachs" },
					"sync != 1", null, null, null, "id asc");
			while (cursor.moveToNext()) {
				String qid = cursor.getString(1);
				int kemu = cursor.getInt(2);
				
				sendCollectionRequest(true, qid, kemu, "timu", false);
			}
			
			cursor.close();
		}
		catch(Exception e) {
			AppLogger.logException("[CollectionProxy]", e);
		}
	}

	/**
	 * Checks sync=0 only, so a row with another non-1 value would be resent by syncPendingTimu but
	 * not counted here.
	 */
	public static boolean hasUnsyncedItems() {
		
		SQLiteDatabase db = HashStore.getDatabase();
		Cursor cursor = db.rawQuery("select qid from collection_item where sync=?", new String[]{"0"});
		boolean bv = false;
		
		if (cursor.getCount() > 0)
			bv = true;
		
		cursor.close();
		return bv;
	}	
	
	public static boolean isCollectionItemExisting(String qid, int kemu) {

		boolean bv = false;
		if (qid != null) {
			
			SQLiteDatabase db = HashStore.getDatabase();
			Cursor cursor = db
					.rawQuery(
							"select qid from collection_item where qid=? and kemu=?",
							new String[] { qid, Integer.toString(kemu) });
			if (cursor.getCount() > 0)
				bv = true;
			
			cursor.close();
		}
		return bv;
	}	
	
	/**
	 * Saves a favorite locally, then sends the add. Returns false only if something throws; the
	 * server request is asynchronous and its outcome does not affect the result.
	 */
	public static final boolean addFavorite(String qid, int kemu) {
		
		boolean success = true;
		try {

			if (QuestionCache.getItem(qid) == null)
				QuestionCache.fetchItem(qid, KemuParser.getSubjectName(kemu));
			
			SQLiteDatabase db = HashStore.getDatabase();
			// An existing favorite only gets created_at set to now, which moves it to the top of
			// the created_at-desc lists.
			if (isCollectionItemExisting(qid, kemu)) {
				ContentValues uV = new ContentValues();
				uV.put("created_at", dateFormat.format(new Date()));
				
				db.update("collection_item", uV, "qid=?", new String[] { qid });
				Log.d("[CollectionProxy]", "update a favorite item: " + qid);
			} 
			else {
				// A new row relies on the table defaults: created_at is the local time now and
				// sync is 0 until the add succeeds.
				ContentValues cV = new ContentValues();
				cV.put("qid", qid);
				cV.put("kemu", kemu);
				db.insert("collection_item", null, cV);
				Log.d("[CollectionProxy]", "insert a favorite item: " + qid);
			}

			sendCollectionRequest(true, qid, kemu, "timu", false);
		} 
		catch (Exception e) {
			e.printStackTrace();
			success = false;
		}

		return success;
	}

	/**
	 * The delete request goes out before the local delete, and the result is true when at least
	 * one local row was removed.
	 */
	public static final boolean removeFavorite(String qid, int kemu) {
		
		SQLiteDatabase db = HashStore.getDatabase();
		String[] args = new String[] { qid, Integer.toString(kemu) };
		sendCollectionRequest(false, qid, kemu, "timu", false);
		
		return db.delete("collection_item", "qid=? and kemu=?", args) > 0;
	}

	/**
	 * Paged read: a null startingPoint gives the first page; otherwise pass the "timestamp" of the
	 * last item already shown to get up to limit strictly older rows. Rows whose question is not
	 * cached are skipped, so a page may be shorter than limit.
	 */
	public static JSONArray getCollectionPage(String startingPoint, int limit, int kemu) {
		
		JSONArray jsonArray;
		if (startingPoint == null) {
			
			jsonArray = getCollectionList(0, limit, kemu);
		} 
		else {
			
			SQLiteDatabase db = HashStore.getDatabase();
			Cursor cursor = db.query("collection_item", new String[] { "qid, created_at" }, 
					"created_at < ? and kemu = ?", new String[] { startingPoint, Integer.toString(kemu) }, 
					null, null, "created_at desc", Integer.toString(limit));
			jsonArray = new JSONArray();

			while (cursor.moveToNext()) {
				
				JSONObject jRecord = cursorToJson(cursor, kemu);
				if (jRecord != null)
					jsonArray.put(jRecord);
			}

			cursor.close();
			Log.d("[CollectionProxy]", "get a list of favorite items: "
					+ jsonArray.length());
		}

		return jsonArray;
	}

	/**
	 * The method is to get the list of favorites for displaying
	 */
	public static JSONArray getCollectionList(int from, int to, int kemu) {
		
		// The from and to values form SQLite's "offset,count" limit, so to is a row count:
		// from=20, to=10 returns at most rows 21 to 30 of the newest-first list.
		SQLiteDatabase db = HashStore.getDatabase();
		Cursor cursor = db.query("collection_item", new String[] { "qid, created_at" }, 
				"kemu = ?", new String[] { Integer.toString(kemu) }, null, null, "created_at desc", 
				Integer.toString(from) + "," + Integer.toString(to));
				
		JSONArray jsonArray = new JSONArray();
		Log.d("[CollectionProxy]",
				"total raw records: " + cursor.getCount());			

		while (cursor.moveToNext()) {

			JSONObject jRecord = cursorToJson(cursor, kemu);
			if (jRecord != null)
				jsonArray.put(jRecord);
		}

		cursor.close();

		Log.d("[CollectionProxy]", "get a list of favorite items: "
				+ jsonArray.length());

		return jsonArray;
	}

	/**
	 * Returns every qid for this kemu, newest first, that QuestionCache already has, with no fetch
	 * for the rest.
	 */
	public static JSONArray getAllAvailableQids(int kemu) {
		
		SQLiteDatabase db = HashStore.getDatabase();
		
		Cursor cursor = db.query("collection_item", new String[] { "qid, created_at" }, 
				"kemu = ?", new String[] { Integer.toString(kemu) }, null, null, "created_at desc", null);
		JSONArray jsonArray = new JSONArray();

		while (cursor.moveToNext()) {

			String qid = cursor.getString(0);
			if (QuestionCache.hasItem(qid))
				jsonArray.put(qid);
		}

		cursor.close();

		Log.d("[CollectionProxy]", "get a list of all available items: " + jsonArray.length());

		return jsonArray;
	}

	/**
	 * Builds qid, kemu, timestamp, qTxt and qTime for one row. Returns null when the question is
	 * not cached, after starting a fetch so a later read can include it, or when any step throws.
	 */
	private static JSONObject cursorToJson(Cursor cursor, int kemu) {
		
		JSONObject jRecord = null;
		try {
			
			JSONObject jItem = new JSONObject();
			String qid = cursor.getString(cursor.getColumnIndex("qid"));
			jItem.put("qid", qid);
			jItem.put("kemu", kemu);

			String createdAt = cursor.getString(cursor
					.getColumnIndex("created_at"));
			jItem.put("timestamp", createdAt);

			JSONObject qItem = QuestionCache.getQuestion(qid);
			if (qItem == null) {
				
				QuestionCache.fetchItem(qid, KemuParser.getSubjectName(kemu));
			}
			else {
				
				jItem.put("qTxt", qItem.getString("content"));
				jRecord = CollectionProxy.addFormattedTime(jItem);
			}
		} catch (Exception e) {
			
			AppLogger.logException(
					"[CollectionProxy] parse database record into json", e);
		}

		return jRecord;
	}

	/**
	 * Throws ParseException when timestamp does not match yyyy-MM-dd HH:mm:ss, and JSONException
	 * when timestamp is absent.
	 */
	public static JSONObject addFormattedTime(JSONObject jRecord) throws ParseException, JSONException {
		
		String createdAt = jRecord.getString("timestamp");
		jRecord.put("qTime", TimeUtil.formatTime(dateFormat.parse(createdAt).getTime()));
		
		return jRecord;
	}
	
	/**
	 * Posts a favorites pull for the current school stage at most once per five minutes.
	 */
	public static void syncIfIntervalPassed() {
		
		String tsValue = HashStore.getValue("collection_sync_ts_key");
		long nowMs = System.currentTimeMillis();
		if (tsValue != null) {

			long lastSinceEpoch = Long.parseLong(tsValue);
			nowMs = System.currentTimeMillis();
			long intervalMs = nowMs - lastSinceEpoch;
			long MAX_AGE = 300*1000L;
			// For example, a stored time 200 s before now gives 200000 ms, which is below 300000,
			// so the call returns without posting.
			if (intervalMs < MAX_AGE) {
				
				Log.i("[CollectionProxy]", "drop a sync request since interval is less than 5 minutes");
				return;
			}
		}
		
		// The time is stored before posting, so a pull that later fails still holds off the next
		// one for five minutes.
		HashStore.putValue("collection_sync_ts_key", Long.toString(nowMs));
		int subject = 0;
		if (LibSettings.stageHandler.isJuniorHigh()) {
			
			subject = KemuParser.indexOfSubject("chuzhongall");
		} 
		else if (LibSettings.stageHandler.isSeniorHigh()) {
			
			subject = KemuParser.indexOfSubject("gaozhongall");
		}

		// A subject index of 0, as when the stage is neither junior nor senior high, posts
		// nothing.
		if (subject != 0)
			DaemonManager.postDelayed(new CollectionProxy(subject, "timu"), 1);
	}
	
	/**
	 * Same stage-to-subject choice as syncIfIntervalPassed, but for "wrong" items and with no
	 * interval check.
	 */
	public static final void startWrongSync() {
		
		int subject = 0;
		if (LibSettings.stageHandler.isJuniorHigh())
			subject = KemuParser.indexOfSubject("chuzhongall");
		else if (LibSettings.stageHandler.isSeniorHigh())
			subject = KemuParser.indexOfSubject("gaozhongall");

		if (subject != 0)
			DaemonManager.postDelayed(new CollectionProxy(subject, "wrong"), 4);
	}
	
	/**
	 * Drops and recreates the table, so every stored favorite is lost; the version arguments are
	 * not read.
	 */
	public static final void createCollectionTable(SQLiteDatabase db,
			int oldVersion, int newVersion) {
		
		db.execSQL("DROP TABLE IF EXISTS collection_item;");
		db.execSQL("CREATE TABLE " + "collection_item"
				+ "("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ "qid varchar(64) not null, kemu int,"
				+ "created_at DATETIME DEFAULT (datetime('now','localtime')), "
				+ "lables varchar(10240),"
				+ "attachs varchar(10240),"
				+ "sync int DEFAULT 0," + "deleted int DEFAULT 0" + ");");
	}	
	
	/**
	 * Counts rows across all subjects.
	 */
	public static int countWrongItems() {
		
		SQLiteDatabase db = HashStore.getDatabase();
		Cursor cursor = db.rawQuery("select count(id) from wrong_items", null);
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count;
	}	
	
	/**
	 * Newest-first wrong items for one kemu. A limit of 0 or less means no limit; a non-null
	 * stepping keeps only rows older than that created_at string. Rows whose question is not
	 * cached are left out after starting a fetch.
	 */
	public static JSONArray getRecentWrongItems(String stepping, int limit, int kemu) {

		JSONArray jArray = new JSONArray();
		SQLiteDatabase db = HashStore.getDatabase();
		String tempLimit = null;
		if (limit > 0)
			tempLimit = Integer.toString(limit);
		
		String[] columns = new String[] { "id", "qid", "type",
				"answer", "created_at", "lables", "attachs" };
		
		String kemuCondition = "kemu=?";
		String[] args = new String[]{Integer.toString(kemu)};
		if (stepping != null) {
			
			kemuCondition += " and created_at < ? ";
			args = new String[]{Integer.toString(kemu), stepping};
		}
		
		Cursor cursor = db.query("wrong_items", columns, kemuCondition,
				args, null, 
				null, "created_at desc", tempLimit);
		
		while (cursor.moveToNext()) {

			try {
				
				JSONObject jRecord = new JSONObject();
				
				String qid = cursor.getString(1);
				jRecord.put("id", cursor.getInt(0));
				jRecord.put("qid", qid);
				jRecord.put("type", cursor.getInt(2));
				jRecord.put("answer", cursor.getInt(3));
				jRecord.put("timestamp", cursor.getString(4));
				jRecord.put("lables", cursor.getString(5));
				jRecord.put("attachs", cursor.getString(6));
				
				JSONObject questionItem = QuestionCache.getQuestion(qid);
				if (questionItem == null) {
					 
					QuestionCache.fetchItem(qid, KemuParser.getSubjectName(kemu));
				}
				else {
					jRecord.put("qTxt", questionItem.getString("content"));
					jRecord = CollectionProxy.addFormattedTime(jRecord);

					jArray.put(jRecord);
				}
				
			} 
			catch (Exception e) {
				
				AppLogger.logException("[CollectionProxy](getRecentHistory)", e);
				e.printStackTrace();
			}
		}		  

		cursor.close();
		return jArray;
	}
	
	public static final void createWrongItemsTable(SQLiteDatabase db,
			int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS wrong_items;");
		db.execSQL("CREATE TABLE wrong_items ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ "qid TEXT NOT NULL," + "kemu INTEGER,"
				+ "type  INTEGER DEFAULT 1,"
				+ "created_at DATETIME DEFAULT (datetime('now','localtime')),"
				+ "answer INTEGER DEFAULT 0," + "lables varchar(10240),"
				+ "attachs varchar(10240)," + "sync int DEFAULT 0,"
				+ "deleted INTEGER DEFAULT 0" + ");");
	}
	
	public static JSONArray getAvailableWrongQids(int kemu) {
		
		SQLiteDatabase db = HashStore.getDatabase();
		Cursor cursor = db.query("wrong_items", new String[] { "qid, created_at" }, 
				"kemu = ?", new String[] { Integer.toString(kemu) }, null, null, "created_at desc", null);
		
		JSONArray jsonArray = new JSONArray();
		while (cursor.moveToNext()) {

			String qid = cursor.getString(0);
			if (QuestionCache.hasItem(qid))
				jsonArray.put(qid);
		}

		cursor.close();
		Log.d("[CollectionProxy]", "get a list of limited(max 50) available items: " + jsonArray.length());
		
		return jsonArray;
	}
	
	/**
	 * Only answers 1 to 4 are stored, as wrong items of type 1; any other value is logged and -1
	 * is returned.
	 */
	public final static long recordChoiceAnswer(String qid, int answer, int kemu) {
		
		if (answer <= 4 && answer >= 1) {
			
			JSONObject jAttach = new JSONObject();
			try {
				jAttach.put("choice", String.valueOf(answer));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return saveWrongItem(qid, kemu, 1, new Date().getTime(), null, jAttach, 0);
		}
		
		Log.e("[CollectionProxy]", "Invalid answer value: " + answer);
		return -1;
	}
	
	/**
	 * Unlike recordChoiceAnswer, no range check is made; the row is stored with type 4.
	 */
	public final static long recordMarkedAnswer(String qid, int answer, int kemu)
	{
		JSONObject jAttach = new JSONObject();
		try {
			jAttach.put("choice", String.valueOf(answer));
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		
		return saveWrongItem(qid, kemu, 4, new Date().getTime(), null, jAttach, 0);
	}
	
	/**
	 * Only answer 2 (level 0) is stored, as type 3; answers 1, 3 and 4 give 0, and values outside
	 * 1 to 4 give -1.
	 */
	public final static long recordAnswerLevel3(String qid, int answer, int kemu, String requestTag, int flag) {
		
		int level = 0;
		if (answer >= 1 && answer <= 4) {
			
			// Maps 1 to 3, 2 to 0, 3 to 2 and 4 to 1.
			switch (answer) {
			case 2:
				level = 0;
				break;
			case 3:
				level = 2;
				break;
			case 4:
				level = 1;
				break;
			default:
				level = 3;
			}

			if (level == 0) {
				
				JSONObject jAttach = new JSONObject();
				try {
					jAttach.put("choice", String.valueOf(answer));
				} catch (JSONException e) {
					e.printStackTrace();
				}
					
				// The row's kemu is taken from flag, not from the kemu argument.
				return saveWrongItem(qid, flag, 3, new Date().getTime(), null, jAttach, 0);
			}				
			
			return 0;
		}
		
		Log.e("[CollectionProxy]", "Invalid answer value: " + answer);
		return -1;
	}
	
	/**
	 * Same mapping and results as recordAnswerLevel3, but the saved row has type 2.
	 */
	public final static long recordAnswerLevel2(String qid, int answer, int kemu, String requestTag, int flag) {
		
		int level = 0;
		if (answer <= 4 && answer >= 1) {
			
			switch (answer) {
			case 2:
				level = 0;
				break;
			case 3:
				level = 2;
				break;
			case 4:
				level = 1;
				break;
			default:
				level = 3;
			}

			if (level == 0) {
				
				JSONObject jAttach = new JSONObject();
				try {
					jAttach.put("choice", String.valueOf(answer));
				} catch (JSONException e) {
					e.printStackTrace();
				}
					
				return saveWrongItem(qid, flag, 2, new Date().getTime(), null, jAttach, 0);
			}				
			
			return 0;
		}
		
		Log.e("[CollectionProxy]", "Invalid answer value: " + answer);
		return -1;
	}	
	
	/**
	 * The del request is sent before the local delete; true means at least one row was removed.
	 */
	public static boolean removeWrongItem(String qid, int kemu) {
		
		SQLiteDatabase db = HashStore.getDatabase();
		String[] args = new String[] { qid, Integer.toString(kemu) };
		sendCollectionRequest(false, qid, kemu, "wrong", false);
		
		return db.delete("wrong_items", "qid=? and kemu=?", args) > 0;
	}	
	
	/**
	 * Removing the last-id keys for both types makes the next pull start from id 0; then every row
	 * in both tables is deleted.
	 */
	public static final void clearAllItems() {

		int[] codes = null;
		if (LibSettings.stageHandler.isJuniorHigh())
			codes = KemuParser.getJuniorCodes();
		else if (LibSettings.stageHandler.isSeniorHigh())
			codes = KemuParser.getHighSchoolCodes();

		for (int iCode : codes) {
			
			String markKey = "sync_collection_item_last_id_wrong_"
					+ KemuParser.getSubjectName(iCode);
			HashStore.removeValue(markKey);

			
			markKey = "sync_collection_item_last_id_timu_"
					+ KemuParser.getSubjectName(iCode);
			HashStore.removeValue(markKey);
		}
		
		try {
			
			SQLiteDatabase db = HashStore.getDatabase();
			db.delete("wrong_items", null, null);
			db.delete("collection_item", null, null);
		} 
		catch (Exception e) {
			AppLogger.logException("[CollectionProxy]", e);
		}
	}
	
}
