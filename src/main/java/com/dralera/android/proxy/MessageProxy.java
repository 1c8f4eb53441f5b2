/*
 * Stores messages in a local SQLite table named message, reached through HashStore.getDatabase(),
 * and answers queries over it by numeric type code. buildTypeSelection turns a type code into an
 * SQL filter, which the counting, listing, soft-delete and hard-delete methods share. Marking a
 * message read or deleted updates its local flag and then sends a confirm request to the server.
 * To pull, a static method posts an instance holding the type code to DaemonManager. Its deliver
 * method asks the server for messages newer than the newest stored timestamp. PullMessageCallback
 * then inserts those messages and notifies the one static listener.
 */
package com.dralera.android.proxy;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.dralera.android.LibSettings;
import com.dralera.android.base.BundleTransformer;
import com.dralera.android.cache.HashStore;
import com.dralera.android.daemon.DaemonCallback;
import com.dralera.android.daemon.DaemonManager;
import com.dralera.android.log.AppLogger;
import com.dralera.android.web.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageProxy implements DaemonCallback {

	/**
	 * Type code this instance pulls when deliver runs; it is set only by the private constructor.
	 */
	private int messageType = 0;

	/**
	 * One pending listener shared by all pulls; a later pull-with-listener call replaces an
	 * earlier one, and PullMessageCallback clears it after one notification.
	 */
	static BundleTransformer pullListener;

	/**
	 * Inserts only when no row has this id, so pulling the same message twice adds no duplicate;
	 * returns false for an existing id or on any exception.
	 */
	public static final boolean insertMessage(String messageId, String type,
			long timestamp, String content) {
		Log.i("[MessageProxy]", "try to insert a message, id: " + messageId + ", type: " + type);
		boolean inserted = false;
		try {
			SQLiteDatabase db = HashStore.getDatabase();
			if (!hasMessage(messageId)) {
				ContentValues values = new ContentValues();
				values.put("id", messageId);
				// Incoming timestamps are milliseconds and are stored as whole seconds, e.g.
				// 1500999 becomes 1500; getLastTimestamp multiplies by 1000 again.
				values.put("timestamp", timestamp / 1000);

				values.put("content", content);
				// With no type given, the column default 'text' from upgradeSchema applies.
				if (type != null) {
					values.put("type", type);
				}
				db.insert("message", null, values);
				inserted = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return inserted;
	}

	/**
	 * Returns at most one banner: the newest non-deleted one, with ties going to the later
	 * inserted row. Its stored content must parse as a JSON object, which then gets the id added;
	 * a parse failure is logged and yields an empty array.
	 */
	public static final JSONArray getUnreadBanners() {
		JSONArray array = new JSONArray();
		try {
			SQLiteDatabase db = HashStore.getDatabase();
			Cursor cursor = db.query("message", new String[] { "id, content" },
					"deleted = 0 and type=?", new String[] { "banner" }, null, null,
					"timestamp desc, ROWID desc", "1");
			while (cursor.moveToNext()) {
				JSONObject object = new JSONObject(cursor.getString(1));
				object.put("id", cursor.getString(0));
				array.put(object);
			}
			cursor.close();
			Log.d("[MessageProxy]", "get unread banner to display");
		} catch (Exception e) {
			AppLogger.logException("[MessageProxy]", e);
		}
		return array;
	}

	/**
	 * Sets both the read and deleted flags, and each of the two calls sends its own single
	 * confirm. Returns true whatever the updates did.
	 */
	public static final boolean dismissMessage(String id) {
		markAsRead(id);
		markDeleted(id);
		return true;
	}

	/**
	 * A null id counts as absent without touching the database; any row with this id, deleted or
	 * not, counts as present.
	 */
	public static boolean hasMessage(String messageId) {
		boolean flag = false;
		if (messageId != null) {
			SQLiteDatabase db = HashStore.getDatabase();
			Cursor c = db.query("message", null, "id=?",
					new String[] { messageId }, null, null, null);
			flag = c.getCount() > 0;
			c.close();
		}
		return flag;
	}

	/**
	 * Maps code 1 to the text, link and banner types and code 2 to the wenda type; any other code
	 * returns null, which callers treat as no type filter.
	 */
	private static String buildTypeSelection(int messageType) {
		String typeSelection = null;
		switch (messageType) {
		case 1:
			typeSelection = "type='text' or type='link' or type='banner'";
			break;
		case 2:
			typeSelection = "type='wenda'";
			break;
		default:
			break;
		}
		return typeSelection;
	}

	/**
	 * Returns the newest stored timestamp under the type filter as milliseconds, so a stored 1500
	 * yields "1500000"; no rows or an exception yield "0", and a negative value is clamped to 0.
	 * Soft-deleted rows are included.
	 */
	public static String getLastTimestamp(int messageType) {
		String result = "0";
		try {
			SQLiteDatabase db = HashStore.getDatabase();
			String typeSelection = buildTypeSelection(messageType);
			Cursor cursor = db.query("message", new String[] { "timestamp" },
					typeSelection, null, null, null, "timestamp desc", "1");
			if (cursor.moveToNext()) {
				long timeInSeconds = cursor.getInt(0);
				if (timeInSeconds < 0L) {
					timeInSeconds = 0L;
				}
				timeInSeconds *= 1000L;
				result = Long.toString(timeInSeconds);
			} else {
				result = "0";
			}
			cursor.close();
		} catch (Exception e) {
			AppLogger.logException("[MessageProxy]", e);
		}
		return result;
	}

	/**
	 * Returns false for a null or unknown id without contacting the server; otherwise sets read,
	 * sends a single confirm, and reports whether any row changed.
	 */
	public static boolean markAsRead(String id) {
		boolean result = true;
		if (id == null || !hasMessage(id)) {
			result = false;
		} else {
			SQLiteDatabase db = HashStore.getDatabase();
			ContentValues values = new ContentValues();
			values.put("read", 1);
			int rows = db.update("message", values, "id=?", new String[] { id });
			confirmOnServer(id, false);
			Log.d("[MessageProxy]", "mark " + rows + " message as readed");
			result = rows > 0;
		}
		return result;
	}

	/**
	 * Sends a GET to /message/confirm; way=single names one id, while way=all also sends the stage
	 * and the wenda type. Exceptions while building or sending are logged and swallowed.
	 */
	private static void confirmOnServer(String messageId, boolean all) {
		try {
			RequestParams params = new RequestParams();
			params.put("id", messageId);
			params.put("_method", "GET");
			if (all) {
				params.put("way", "all");
				params.put("stage", LibSettings.getStage());
				params.put("type", "wenda");
			} else {
				params.put("way", "single");
			}
			ApiClient.get("/message/confirm", params,
					new ConfirmMessageCallback("[ConfirmMessage](/message/confirm)", messageId));
		} catch (Exception e) {
			AppLogger.logException("[MessageProxy]", e);
		}
	}

	/**
	 * Unlike markAsRead, this skips the existence check and sends the confirm even when no row
	 * matched.
	 */
	public static boolean markDeleted(String id){
		SQLiteDatabase db = HashStore.getDatabase();
		ContentValues values = new ContentValues();
		values.put("deleted", 1);
		int rows = db.update("message", values, "id=?", new String[]{id});
		confirmOnServer(id, false);
		return rows > 0;
	}

	/**
	 * Soft-deletes every not yet deleted message under the type filter, or of all types when the
	 * code has no filter, then sends one way=all confirm for the given id.
	 */
	public static void deleteAllOfType(int messageType, String messageId) {
		SQLiteDatabase db = HashStore.getDatabase();
		ContentValues values = new ContentValues();
		values.put("deleted", 1);
		String typeSelection = buildTypeSelection(messageType);
		String updateWhere = "deleted != 1";
		if (typeSelection != null) {
			// The parentheses keep the ORs of the type filter from binding past the deleted
			// condition.
			updateWhere += " and (" + typeSelection + ")";
		}
		int rows = db.update("message", values, updateWhere , null);
		Log.d("[MessageProxy]", "mark " + rows + " message as deleted");
		confirmOnServer(messageId, true);
	}

	/**
	 * Counts rows with read and deleted both 0, narrowed by the type filter when the code has one;
	 * returns 0 on any exception.
	 */
	public static int getUnreadCount(int messageType) {
		int unreadCount = 0;
		SQLiteDatabase db = HashStore.getDatabase();
		try {
			String typeSelection = buildTypeSelection(messageType);
			String sql = "select count(*) from message";
			if (typeSelection != null) {
				sql += " where read = 0 and deleted = 0 and (" + typeSelection + ")";
			} else {
				sql += " where read = 0 and deleted = 0";
			}
			Cursor cursor = db.rawQuery(sql, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToNext();
				unreadCount = cursor.getInt(0);
			} else {
				unreadCount = 0;
			}
			cursor.close();
			Log.d("[MessageProxy]", "unread messages: " + unreadCount);
		} catch (Exception e) {
			AppLogger.logException("[MessageProxy]", e);
		}
		return unreadCount;
	}

	/**
	 * Same query as getUnreadCount without the read condition, so read messages count until they
	 * are deleted.
	 */
	public static int getVisibleCount(int messageType) {
		int count = 0;
		SQLiteDatabase db = HashStore.getDatabase();
		try {
			String typeSelection = buildTypeSelection(messageType);
			String sql = "select count(*) from message";
			if (typeSelection != null) {
				sql += " where deleted = 0 and (" + typeSelection + ")";
			} else {
				sql += " where deleted = 0";
			}
			Cursor cursor = db.rawQuery(sql, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToNext();
				count = cursor.getInt(0);
			} else {
				count = 0;
			}
			cursor.close();
			Log.d("[MessageProxy]", "unread messages: " + count);
		} catch (Exception e) {
			AppLogger.logException("[MessageProxy]", e);
		}
		return count;
	}

	/**
	 * First page of up to 50 visible messages, newest first.
	 */
	public static JSONArray getRecentMessages(int messageType) {
		return queryMessages(messageType, 0, 50);
	}

	/**
	 * Pages through non-deleted messages newest first, with ties in later-inserted-first order,
	 * via an offset,count LIMIT; e.g. offset 50 and count 50 gives "50,50", the second page. Each
	 * row becomes an object with id, content, type, read and time, where time is the stored
	 * seconds value; a row that throws is logged and skipped.
	 */
	public static JSONArray queryMessages(int messageType, int offset, int count) {
		SQLiteDatabase db = HashStore.getDatabase();
		String typeSelection = buildTypeSelection(messageType);
		if (typeSelection != null) {
			typeSelection = "deleted = 0 and (" + typeSelection + ")";
		} else {
			typeSelection = "deleted = 0";
		}
		Cursor c = db.query("message",
				new String[] { "id, content, type, read, timestamp" },
				typeSelection, null, null, null, "timestamp desc, ROWID desc", Integer.toString(offset) + "," + Integer.toString(count));
		JSONArray messages = new JSONArray();
		while (c.moveToNext()) {
			try {
				JSONObject data = new JSONObject();
				data.put("id", c.getString(0));
				if (c.getString(1).equals("banner")) {
					data.put("content", "link");
				} else {
					data.put("content", c.getString(1));
				}
				data.put("type", c.getString(2));
				data.put("read", c.getInt(3));
				data.put("time", c.getLong(4));
				messages.put(data);
			} catch (Exception e) {
				AppLogger.logException("[MessageProxy]", e);
			}
		}
		c.close();
		Log.d("[MessageProxy]", "type: " + messageType  + ", number of messages: " + messages.length());
		return messages;
	}

	/**
	 * Treats the code as a bit mask: bit 1 adds text|link and bit 2 adds wenda, so code 3 sends
	 * "text|link|wenda". getLastTimestamp(3) has no filter, so code 3 uses the newest timestamp
	 * across all types.
	 */
	public static void pullMessages(int messageType) {
		Log.d("pull messages", "send request to server");
		RequestParams params = new RequestParams();
		params.put("_method", "GET");
		params.put("timestamp", getLastTimestamp(messageType));
		String types = null;
		if ((messageType & 1) > 0) {
			types = "text|link";
		}
		if ((messageType & 2) > 0) {
			if (types == null) {
				types = "wenda";
			} else {
				types += "|wenda";
			}
		}
		params.put("stage", LibSettings.getStage());
		params.put("types", types);
		// A fresh bundle for PullMessageCallback, which writes the success flag into it for the
		// listener.
		Bundle bundle = new Bundle();
		ApiClient.get("/message/get", params,
				new PullMessageCallback("[PullMessage](/message/get)", bundle));
	}

	/**
	 * Removes rows for good; a code without a filter passes a null where clause, which deletes
	 * every row.
	 */
	public static void hardDeleteByType(int messageType) {
		SQLiteDatabase db = HashStore.getDatabase();
		String wherePhrase = buildTypeSelection(messageType);
		int rows = db.delete("message", wherePhrase, null);
		Log.d("[MessageProxy]", "hard delete " + rows + " messages");
	}

	public static void hardClearAll() {
		SQLiteDatabase db = HashStore.getDatabase();
		int rows = db.delete("message", null, null);
		Log.i("[MessageProxy]", "hard clear " + rows + " messages");
	}

	/**
	 * Private, so instances exist only to carry a type code from the pull methods to deliver.
	 */
	private MessageProxy(int messageType) {
		this.messageType = messageType;
	}

	/**
	 * The listener is stored before posting, so whichever pull response is handled next notifies
	 * it.
	 */
	public static void pullTextWithListener(BundleTransformer listener) {
		pullListener = listener;
		pullTextMessages();
	}

	public static void pullTextMessages() {
		MessageProxy pullTextMessageProxy = new MessageProxy(1);
		DaemonManager.post(pullTextMessageProxy);
	}

	public static void pullWendaWithListener(BundleTransformer listener) {
		pullListener = listener;
		pullWendaMessages();
	}

	public static void pullWendaMessages() {
		MessageProxy pullWendaMessageProxy = new MessageProxy(2);
		DaemonManager.post(pullWendaMessageProxy);
	}

	/**
	 * Ignores all its arguments and pulls the type held by this instance.
	 */
	@Override
	public void deliver(int requestCode, int flag, Bundle bundle) {
		pullMessages(this.messageType);
	}

	/**
	 * Versions below 3 drop and recreate the table, so stored messages are lost; other upgrades
	 * leave it alone. id has no unique constraint, so the hasMessage check in insertMessage is
	 * what keeps ids unique.
	 */
	public static final void upgradeSchema(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < 3) {
			db.execSQL("DROP TABLE IF EXISTS message;");
			db.execSQL("create table message("
					+ "id varchar(64) not null, "
					+ "type varchar(32) DEFAULT 'text', "
					+ "content varchar(10240), "
					+ "timestamp INTEGER, "
					+ "read INTEGER DEFAULT 0, "
					+ "deleted INTEGER DEFAULT 0);");
		}
	}

}
