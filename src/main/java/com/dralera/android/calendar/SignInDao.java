/*
 * Stores sign-in days in a local SQLite table named signin, reached through
 * HashStore.getDatabase() and keyed by the integer year*10000 + month*100 + day. saveSignInDates
 * writes the dates from a server reply, isSignedIn and isSignedToday test whether a row exists,
 * and getTodaySignIn reads today's count and first privilege entry. upgradeSignInTable creates the
 * table when upgrading from a schema version below 9.
 */
package com.dralera.android.calendar;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.Time;

import com.dralera.android.cache.HashStore;
import com.dralera.android.entity.SignInStats;
import com.dralera.android.log.AppLogger;
import com.dralera.android.util.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignInDao {


    /** 旧版本(低于9)时重建签到表 **/
    public static void upgradeSignInTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping and recreating discards every stored sign-in row; upgrades from version 9 or
        // later leave the table unchanged.
        if (oldVersion < 9) {
            db.execSQL("DROP TABLE IF EXISTS signin;");
            db.execSQL("create table signin(signdate integer(8,0) NOT NULL , count integer DEFAULT 0, rights text ,schedule text,PRIMARY KEY(\"signdate\"));");
        }
    }
    
    public static void clearSignIns() {
        HashStore.getDatabase().execSQL("delete from signin;");
    }
    
    /**
     * 当天是否签到
     */
    public final static boolean isSignedToday() {
        final Time time = new Time();
        time.setToNow();		
        // Time.month is zero-based, hence the +1; the key has the same form as the one built by
        // CalendarAdapter.isSignedIn.
        int today = (time.year*10000 +  (time.month + 1)*100 ) ;
        today += time.monthDay;
        return isSignedIn(today);
    }
    
    public static final boolean isSignedIn(int d) {
        final SQLiteDatabase db = HashStore.getDatabase();
        Cursor c = db.query("signin", new String[] {"signdate"},"signdate = ?",new String[] {String.valueOf(d)},null,null,null);
        // Any matching row counts, and the cursor is closed before the result is returned.
        final boolean ret = c.getCount() > 0;
        c.close();
        return ret;
    }
    
	/** 签到日期保存到本地数据库 **/
	public static final boolean saveSignInDates(JSONObject results) {
		// Stays true unless an exception occurs, so an empty records array also reports success.
		boolean ret = true;

		try {
			Logger2.log("results:" + results.toString());
			// 签到日期数组
			final JSONArray records = results.getJSONArray("records");
			// 签到特权数组
			final JSONArray rights = results.getJSONArray("rights");

			// A missing records, rights or count key throws before this point, and the outer catch
			// returns false without touching the database.
			final int count = results.getInt("count");

			final SQLiteDatabase db = HashStore.getDatabase();
			
			// All inserts commit together; setTransactionSuccessful is reached only after every
			// record, so a failure rolls back the whole batch and returns false.
			db.beginTransaction();
			try {
				Cursor c;
				String date_s;
				int size = records.length();
				for (int i = 0; i < size; i++) {
				    // Dashes are stripped so the date string becomes the digits-only key used
				    // elsewhere.
				    date_s = records.getString(i).replace("-", "");
				    c = db.query("signin", new String[] {"signdate,count"},"signdate = ?",new String[] {date_s},null,null,null);
					final ContentValues values = new ContentValues();
					values.put("signdate", date_s);
					// Existing dates are left untouched; only new ones get a row, each with the
					// same count and the full rights array stored as JSON text.
					if (c.getCount() == 0) {
						db.execSQL("insert into signin (signdate,count,rights,schedule) values (?,?,?,'');",
								new Object[] {date_s, count, rights.toString()});
					}
					c.close();
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				AppLogger.logException("saveSignInDateResults", e);
				ret = false;
			}finally{
				db.endTransaction();
			}
			

		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}
	
	/** 获得当天签到 **/
	public static final SignInStats getTodaySignIn() {
		// Stays null when no row exists for today.
		SignInStats stats = null;
		final Time time = new Time();
        time.setToNow();
		int today = time.year*10000 +  (time.month + 1)*100 +  time.monthDay;
        final Cursor c = HashStore.getDatabase().query("signin", new String[] {"signdate","count","rights"}, "signdate = ?", new String[] {String.valueOf(today)}, null, null, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			stats = new SignInStats();
			stats.signInDate = c.getInt(c.getColumnIndex("signdate"));
			stats.count = c.getInt(c.getColumnIndex("count"));
			String rights_s = c.getString(c.getColumnIndex("rights"));
			try {
				JSONArray rights = new JSONArray(rights_s);
				if (rights.length() > 0) {
					// Only the first privilege entry is read; an empty array leaves those fields
					// at their defaults.
					JSONObject right = rights.getJSONObject(0);
					stats.total_timus = right.getInt("total_timus");
					stats.total_times = right.getInt("total_times");
					stats.name = right.getString("name");
				}
			} catch (JSONException e) {
				// Unparseable rights text or a missing key returns null, and the finally block
				// still closes the cursor.
				e.printStackTrace();
				return null;
			} finally {
				c.close();
			}
		} else {
			c.close();
		}
		return stats;
	}

    
}
