/*
 * Static key/value store backed by the hash table of the database that AppDatabaseHelper opens.
 * open must run first. While the database is null, writes return false, reads return null (or -1
 * for ints), and deletes do nothing. close releases the handle and resets it, so open can reopen
 * it later.
 */
package com.dralera.android.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dralera.android.LibSettings;

public class HashStore {
	private static SQLiteDatabase database = null;

	public static SQLiteDatabase getDatabase() {
		return database;
	}

	public static synchronized void open() {
		if (database == null) {
			try {
				// Any failure to open is swallowed and leaves database null, which switches every
				// other method to its no-op result.
				database = new AppDatabaseHelper(LibSettings.getContext()).getWritableDatabase();
			} catch (final Exception exception) {}
		}
	}

	public static boolean putValue(String key, String value) {
		boolean success = true;
		if (database != null && key != null && value != null) {
			// Update or insert in two steps: an existing value means update the row, otherwise
			// insert a new one. The result reports only the null checks, not whether a row
			// changed.
			String lastValue = getValue(key);
			if (lastValue != null) {
				ContentValues values = new ContentValues();
				values.put("value", value);
				String[] args = new String[] { key };
				database.update("hash", values, "key=?", args);
			} else {
				ContentValues values = new ContentValues();
				values.put("key", key);
				values.put("value", value);
				database.insert("hash", null, values);
			}
		} else {
			success = false;
		}
		return success;
	}

	public static void removeValue(String key) {
		if (key != null && database != null) {
			String[] args = new String[] { key };
			database.delete("hash", "key=?", args);
		}
	}

	public static String getValue(String key) {
		String value = null;
		if (key != null && database != null) {
			Cursor cursor = database.rawQuery("select * from hash where key=?", new String[] { key });
			if (cursor.moveToFirst()) {
				value = cursor.getString(cursor.getColumnIndex("value"));
			}
			cursor.close();
		}
		return value;
	}

	public static int getIntValue(String key) {
		// Missing or non-numeric values give -1: for example "12" gives 12 and "abc" gives -1, so
		// a stored "-1" cannot be told apart from a missing value.
		int result = -1;
		String value = getValue(key);
		if (value != null) {
			try {
				result = Integer.parseInt(value);
			} catch (Exception e) {
			}
		}
		return result;
	}

	public static void close() {
		if (database != null) {
			database.close();
			// Reset so a later open creates a fresh handle instead of reusing a closed one.
			database = null;
		}
	}
}
