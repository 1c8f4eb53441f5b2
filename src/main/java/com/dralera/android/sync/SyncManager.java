/*
 * Keeps pending API calls as rows of the sync table in the shared HashStore database and hands
 * them to a background task. save and delete key each row by the Sync's hashCode(): save updates
 * the row when that id exists and inserts it otherwise, and delete removes it. syncAll loads every
 * stored row and runs SyncTask over the resulting array. The handlers' onSyncFinished methods call
 * save or delete, so a failed call stays in the table until a later run succeeds.
 */
package com.dralera.android.sync;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dralera.android.cache.HashStore;
import com.dralera.android.push.PushSyncListener;
import com.dralera.android.util.Logger2;

import java.util.LinkedList;

public final class SyncManager implements PushSyncListener {
	
	private static SyncManager instance;

	public static void upgrade(SQLiteDatabase db, int preVersion, int currentVersion) {
		// versions older than 11 get a fresh sync table
		if (preVersion < 11) {
			// Dropping the table discards any calls still queued under the older schema; the new
			// table keys rows by id and defaults retry to 1.
			db.execSQL("DROP TABLE IF EXISTS sync;");
			db.execSQL("CREATE TABLE sync(id integer NOT NULL,sync integer(1,0) NOT NULL DEFAULT 0,type integer,method integer,api text,param text,timestamp text,errorcode integer,isLogin integer DEFAULT 0,count integer DEFAULT 0,retry integer DEFAULT 1,PRIMARY KEY(id));");
		}
	}
	
	private SyncManager() {
		// singleton
	}
	
	/**
	 * Creates the single instance on the first call and returns that same object afterwards.
	 */
	public static SyncManager getInstance() {
		if (instance == null) {
			instance = new SyncManager();
		}
		return instance;
	}
	
	public void save(Sync sync) {
		if (sync == null) {
			return;
		}
		upsert(sync);
	}
	
	public void delete(Sync sync) {
		if (sync == null) {
			return;
		}
		removeRecord(sync);
	}
	
	@Override
	public void syncAll() {
		LinkedList<Sync> syncs = loadPendingSyncs();
		if (syncs != null) {
			// loadPendingSyncs always returns a list, so an empty table still starts a SyncTask,
			// with a zero-length array that it loops over without doing anything.
			new SyncTask(this).execute(syncs.toArray(new Sync[syncs.size()]));
		}
	}
	
	private LinkedList<Sync> loadPendingSyncs() {
		SQLiteDatabase db = HashStore.getDatabase();
		// The cursor indexes below follow this select list, not the table's column order: isLogin
		// is index 7 and errorcode is index 8. The id at index 0 is selected but not copied into
		// the Sync.
		String sql = "select id,sync,type,method,api,param,timestamp,isLogin,errorcode,count,retry from sync ;";
		Cursor cursor = null;
		cursor = db.rawQuery(sql, null);
		LinkedList<Sync> list = new LinkedList<Sync>();
		Sync sync = null;
		while (cursor.moveToNext()) {
			sync = new Sync();
			sync.setSync(cursor.getInt(1));
			sync.setType(cursor.getInt(2));
			sync.setMethod(cursor.getInt(3));
			sync.setApi(cursor.getString(4));
			sync.setParam(cursor.getString(5));
			sync.setTimestamp(cursor.getString(6));
			sync.setLogin(cursor.getInt(7));
			sync.setErrorCode(cursor.getInt(8));
			sync.setCount(cursor.getInt(9));
			sync.setRetry(cursor.getInt(10));
			list.add(sync);
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		Logger2.info("querySync sync size:" + list.size());
		return list;
	}
	
	private boolean upsert(Sync sync) {
		boolean success = true;
		SQLiteDatabase db = HashStore.getDatabase();
		// The row id is whatever hashCode() returns for this Sync, so a later delete finds the row
		// only if the Sync yields the same hash at that time.
		int id = sync.hashCode();
		Cursor cursor = db.rawQuery(
				"select id from sync where id='" + id + "'", null);
		boolean hasRow = cursor.getCount() > 0 ? true : false;
		if (!cursor.isClosed()) {
			cursor.close();
		}
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("sync", sync.getSync());
		values.put("type", sync.getType());
		values.put("method", sync.getMethod());
		values.put("api", sync.getApi());
		values.put("param", sync.getParam());
		values.put("timestamp", sync.getTimestamp());
		values.put("isLogin", sync.isLogin() ? 1 : 0);
		values.put("errorcode", sync.getErrorCode());
		values.put("count", sync.getCount());
		values.put("retry", sync.getRetry());
		if (hasRow) {
			if (db.update("sync", values, "id=?", new String[] { id + "" }) == -1) {
				success = false;
			}
		} else {
			if (db.insert("sync", null, values) == -1) {
				success = false;
			}
		}
		return success;
	}
	
	private boolean removeRecord(Sync sync) {
		boolean success = true;
		SQLiteDatabase db = HashStore.getDatabase();
		int id = sync.hashCode();
		Cursor cursor = db.rawQuery("select id from sync where id='" + id + "'", null);
		boolean hasRow = cursor.getCount() > 0 ? true : false;
		if (!cursor.isClosed()) {
			cursor.close();
		}
		if (hasRow) {
			if (db.delete("sync", "id=?", new String[] { id + "" }) == -1) {
				success = false;
			}
		} else {
			// A missing row counts as a failure, but delete ignores the result, so deleting a Sync
			// that was never saved does nothing.
			success = false;
		}
		return success;
	}
}
