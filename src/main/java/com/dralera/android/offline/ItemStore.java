/*
 * Keeps a queue of item strings in the SQLite table frequent_items, one row per kemu, topic and
 * flag, holding a JSON array, its length and a read offset. storeItems writes batches, getItem,
 * peekItem and takeItems read from the offset without moving it, and advanceOffset or moveOffset
 * move it afterwards. When a row is missing, unreadable or running low, a new ItemProxy is posted
 * to DaemonManager.
 */
package com.dralera.android.offline;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dralera.android.KemuParser;
import com.dralera.android.cache.HashStore;
import com.dralera.android.cache.QuestionCache;
import com.dralera.android.daemon.DaemonManager;
import com.dralera.android.log.AppLogger;

import org.json.JSONArray;
import org.json.JSONException;

public class ItemStore {

	public static final void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only upgrades from versions below 5 rebuild the table, dropping stored rows; later
		// version changes leave it alone.
		if (oldVersion < 5) {
			db.execSQL("DROP TABLE IF EXISTS frequent_items;");
			db.execSQL("create table frequent_items(id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "kemu int, "
					+ "flag int, "
					+ "len int, "
					+ "offset int, "
					+ "topic varchar(256), "
					+ "items varchar(10240));");
		}
	}
	
	public static final void clear() {
		HashStore.getDatabase().delete("frequent_items", null, null);
	}
	
	/**
	 * Columns come back as id, len, offset, items, which callers read by index 0 to 3; they use
	 * only the first matching row.
	 */
	private static Cursor queryItems(int kemu, String topic, int flag) {
		SQLiteDatabase dbh = HashStore.getDatabase();
		Cursor c = dbh.query("frequent_items",
				new String[] {"id", "len", "offset", "items"},
				"kemu = ? and topic = ? and flag =?",
				new String[] { Integer.toString(kemu), topic, Integer.toString(flag) }, null, null, null);
		return c;
	}
	
	public static final boolean hasItems() {
		SQLiteDatabase db = HashStore.getDatabase();
		Cursor c = db.rawQuery("select count(id) from frequent_items", null);
		boolean ret = c.moveToFirst() && c.getInt(0) > 0;
		c.close();
		return ret;
	}
	
	protected static final boolean hasRemaining(int kemu, String topic, int flag) {
		Cursor c = queryItems(kemu, topic, flag);
		if (c.moveToFirst()) {
			int len = c.getInt(1);
			int offset = c.getInt(2);
			c.close();
			// True while unread items remain, for example offset 3 of len 5.
			return offset < len;
		} else {
			c.close();
			return false;
		}
	}
	
	private static final int queryId(int kemu, String topic, int flag) {
		Cursor c = queryItems(kemu, topic, flag);
		int id = -1;
		if (c.moveToFirst()) {
			id = c.getInt(0);
		}
		c.close();
		return id;
	}
	
	protected static final void storeItems(int kemu, String topic, int flag, JSONArray questions) {
		// An empty batch is logged and dropped, leaving any existing row untouched.
		if (questions.length() == 0) {
			AppLogger.logError("[ItemStore]empty questions, topic: " + topic);
			return;
		}
		SQLiteDatabase dbh = HashStore.getDatabase();
		int id = queryId(kemu, topic, flag);
		if (id != -1) {	
			Cursor c = queryItems(kemu, topic, flag);
			if (c.moveToFirst()) {
				int len = c.getInt(1);
				int offset = c.getInt(2);
				String items = c.getString(3);

				// Unread old items go ahead of the new batch: len 10, offset 7 and 5 new items
				// give 3 old plus 5 new, 8 in all.
				if (offset < len) {
					try {
						JSONArray newItems = new JSONArray();
						JSONArray oldItems = new JSONArray(items);

						for (int i = offset; i < len; i++) {
							newItems.put(oldItems.get(i));
						}
						
						for (int i = 0; i < questions.length(); i++) {
							newItems.put(questions.get(i));
						}
						Log.d("[ItemStore]", String.format("reserve %d old items in storing new data, len: %d, offset: %d", len - offset, len, offset));
						questions = newItems;
					} catch (JSONException e) {
						// use incoming re-put question
					}
				}
			}
			c.close();
			
			// The row is rewritten with offset reset to 0, whether or not old items were merged.
			ContentValues v = new ContentValues();
			v.put("items", questions.toString());
			v.put("offset", 0); 
			Log.d("[ItemStore]", String.format("new questiobn length: %d", questions.length()));
			v.put("len", questions.length());
			dbh.update("frequent_items", v, "id="+id, null);
		} else {
			// No row yet for this key, so one is inserted starting at offset 0.
			ContentValues v = new ContentValues();
			v.put("items", questions.toString());
			v.put("offset", 0);
			v.put("len", questions.length());
			v.put("kemu", kemu);
			v.put("flag", flag);
			v.put("topic", topic);
			dbh.insert("frequent_items", null, v);
		}
	}
	
	/**
	 * 取出指定的单个题目。
	 * @param parallelSync  预取个数
	 * @param base  偏移数
	 */
	protected static final String getItem(int kemu, String topic, int flag, int parallelSync, int base) {
		// Returns the item at offset plus base without moving the offset, or null. A refill is
		// posted when the row is missing, base reaches past the unread items, two or fewer items
		// remain from the returned one onwards, or the JSON fails to parse. Example: len 10,
		// offset 7, base 1 gives remaining 3, and 3 minus 1 is 2, so a refill is posted and index
		// 8 is returned.
		Cursor c = queryItems(kemu, topic, flag);
		int len = -1, offset = -1, id = 0;
		String items = null;
		if (c.moveToFirst()) {
			len = c.getInt(1);
			offset = c.getInt(2);
			id = c.getInt(0);
			items = c.getString(3);
		}
		c.close();
		// not enough data, post new ItemProxy
		int remaining;
		if (items == null) {
			DaemonManager.post(new ItemProxy(kemu, topic, flag, parallelSync));
		} else if ((remaining = len - offset) <= base) {
			DaemonManager.post(new ItemProxy(kemu, topic, flag, parallelSync));
		} else {
			if ((remaining - base) <= 2) {
				DaemonManager.post(new ItemProxy(kemu, topic, flag, parallelSync));
			}
			try {
				JSONArray itemsArray = new JSONArray(items);
				String url = itemsArray.getString(offset + base);
				if (remaining > 1) {
					// With more than one unread item, the question for the item just after the
					// offset is fetched into QuestionCache ahead of use.
					QuestionCache.fetchItem(itemsArray.getString(offset + 1), KemuParser.getSubjectName(kemu));
				}
				Log.d("[ItemStore]",
						String.format("%s -- kemu: %d, topic: %s, flag: %d, len: %d, offset: %d, base: %d",
										url,
										kemu,
										topic,
										flag,
										len,
										offset,
										base));
				return url;
			} catch (JSONException e) {
				DaemonManager.post(new ItemProxy(kemu, topic, flag, parallelSync));
			}
		}
		return null;
	}
	
	/**
	 * 取出指定un个题目，建议不要超过parallelSync的值。
	 * 执行后不会更新offset!
	 * @param parallelSync 预取的题目个数
	 */
	protected static final JSONArray takeItems(int kemu, String topic, int flag, int parallelSync, int un) {
		// Reads un items from the offset, wrapping to the array start when fewer remain; a missing
		// or empty row, or bad JSON, posts a refill and returns null.
		Cursor c = queryItems(kemu, topic, flag);
		int len = -1, offset = -1;
		String items = null;
		if (c.moveToFirst()) {
			len = c.getInt(1);
			offset = c.getInt(2);
			items = c.getString(3);
		}
		c.close();

		if (items == null || len == 0) {
			DaemonManager.post(new ItemProxy(kemu, topic, flag, parallelSync));
			return null;
		}
		try {
			JSONArray ret = new JSONArray();
			JSONArray itemsArray = new JSONArray(items);
			if ((offset + un) <= len) {
				for (int i = offset; i < offset + un; i++) {
					ret.put(itemsArray.getString(i));
				}
				// A refill is posted once fewer than un items would be left, for example len 10,
				// offset 5, un 3 leaves 2.
				if ((len - (offset + un)) < un) {
					DaemonManager.post(new ItemProxy(kemu, topic, flag, parallelSync));
				}
			} else {
				for (int i = offset; i < len; i++) {
					ret.put(itemsArray.getString(i));
				}
				// Wrapping example: len 5, offset 3, un 4 takes indices 3 and 4, then 0 and 1.
				for (int i = 0; i < (un - (len - offset)); i++) {
					ret.put(itemsArray.getString(i % len));
				}
				DaemonManager.post(new ItemProxy(kemu, topic, flag, parallelSync));
			}
			
			return ret;
		} catch (JSONException e) {
			DaemonManager.post(new ItemProxy(kemu, topic, flag, parallelSync));
			return null;
		}
	}
	
	protected static final String peekItem(int kemu, String topic, int flag, int parallelSync) {
		// Base 0 reads the item at the current offset itself.
		return getItem(kemu, topic, flag, parallelSync, 0);
	}
	
	protected static final void advanceOffset(int kemu, String topic, int flag, int parallelSync) {
		moveOffset(kemu, topic, flag, parallelSync, 1);
	}
	
	protected static final void moveOffset(int kemu, String topic, int flag, int parallelSync, int base) {
		// Zero or negative steps are ignored, so the offset never moves backwards.
		if (base <= 0) {
			return;
		}
		Cursor c = queryItems(kemu, topic, flag);
		int id = 0, offset = 0;
		if (c.moveToFirst()) {
			id = c.getInt(0);
			offset = c.getInt(2);
			int len = c.getInt(1);
			ContentValues values = new ContentValues();
			int nextOffset = offset + base;
			// Clamped to the last item, so moveOffset never reaches len: len 5, offset 3, base 4
			// gives 7, stored as 4.
			if (nextOffset >= len) {
				nextOffset = len - 1;
			}
			Log.d("[ItemStore]", String.format("move the offset to next, from %d to %d, kemu: %d, topic: %s, flag: %d", c.getInt(2), nextOffset, kemu, topic, flag));
			values.put("offset", nextOffset);
			HashStore.getDatabase().update("frequent_items", values, "id="+id, null);
		}
		c.close();
	}
}
