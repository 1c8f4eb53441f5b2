/*
 * Creates and upgrades the app's local SQLite database through Android's SQLiteOpenHelper.
 * onCreate builds eleven tables for a fresh install, and onUpgrade hands schema changes to nine
 * store classes that each receive the old and new version numbers. HashStore opens the database
 * through this helper and uses the hash table as a key/value store. Both callbacks run their
 * statements inside their own transaction, so a failure partway through is logged and none of that
 * callback's changes are committed.
 */
package com.dralera.android.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dralera.android.calendar.SignInDao;
import com.dralera.android.log.AppLogger;
import com.dralera.android.offline.ItemStore;
import com.dralera.android.proxy.CollectionProxy;
import com.dralera.android.proxy.CourseStore;
import com.dralera.android.proxy.ItemHistoryProxy;
import com.dralera.android.proxy.MessageProxy;
import com.dralera.android.offlinetask.OfflineItemStore;
import com.dralera.android.sync.SyncManager;

public class AppDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * File name under the app's databases directory; changing it would open a different, empty
	 * database.
	 */
	private final static String DATABASE_NAME = "mydata.db";
	/**
	 * When this number is higher than the version stored in an existing database file, onUpgrade
	 * runs with both numbers.
	 */
	private final static int DATABASE_VERSION = 13;

	public AppDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.beginTransaction();
		try {
			// Plain key/value table that HashStore reads and writes. There is no unique constraint
			// on key, so one row per key depends on HashStore's lookup before insert.
			db.execSQL("create table hash(key varchar(64) not null , value varchar(10240) not null );");
			db.execSQL("create table message(id varchar(64) not null, type varchar(32) DEFAULT 'text', content varchar(10240), timestamp INTEGER, read INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0);");
            db.execSQL("create table frequent_items(id INTEGER PRIMARY KEY AUTOINCREMENT, kemu int, flag int, len int, offset int, topic varchar(256), items varchar(10240));");
            db.execSQL("create table itemhistory(id INTEGER PRIMARY KEY AUTOINCREMENT, qid varchar(64) not null, eid varchar(64) DEFAULT null, type integer DEFAULT 1, answer INTEGER DEFAULT 0, correct INTEGER DEFAULT 0, elapsed INTEGER DEFAULT 0, sync INTEGER DEFAULT 0, created_at DATETIME DEFAULT (datetime('now','localtime')), kemu int);");
            db.execSQL("create table formula(id varchar(128) not null, name varchar(256), category varchar(256), type varchar(32), preview varchar(256), content varchar(10240), parent varchar(128), keywords varchar(10240), timestamp varchar(64), sync integer default 0);");
			db.execSQL("create table course(id varchar(32),kemu varchar(32) , name varchar(32) , content varchar,version varchar(32) DEFAULT '1');");
            db.execSQL("CREATE TABLE wrong_items (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,qid TEXT NOT NULL,kemu INTEGER,type  INTEGER DEFAULT 1,created_at DATETIME DEFAULT (datetime('now','localtime')),answer INTEGER DEFAULT 0,lables varchar(10240),attachs varchar(10240),sync int DEFAULT 0,deleted INTEGER DEFAULT 0);");
            db.execSQL("CREATE TABLE collection_item(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,qid varchar(64) not null, kemu int,created_at DATETIME DEFAULT (datetime('now','localtime')), lables varchar(10240),attachs varchar(10240),sync int DEFAULT 0,deleted int DEFAULT 0);");
            db.execSQL("create table offline_items(id INTEGER PRIMARY KEY AUTOINCREMENT, kemu integer not null, topic varchar(128) not null, type integer DEFAULT 0, timestamp DATETIME DEFAULT (datetime('now','localtime')),  items varchar(102040) DEFAULT null, status INTEGER DEFAULT 0, flag INTEGER, expnum INTEGER DEFAULT 0, deleted INTEGER DEFAULT 0);");
            db.execSQL("create table signin(signdate integer(8,0) NOT NULL , count integer DEFAULT 0, rights text ,schedule text,PRIMARY KEY(\"signdate\"));");
            db.execSQL("CREATE TABLE sync(id integer NOT NULL,sync integer(1,0) NOT NULL DEFAULT 0,type integer,method integer,api text,param text,timestamp text,errorcode integer,isLogin integer DEFAULT 0,count integer DEFAULT 0,retry integer DEFAULT 1,PRIMARY KEY(id));");
			// Only reached when every statement above succeeded. An exception skips this line, so
			// endTransaction rolls back every table created so far.
			db.setTransactionSuccessful();
		} catch (final Exception exception) {
			AppLogger.logException("[DBHelper]", exception);
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.beginTransaction();
		try {
			// Each store receives both version numbers and decides which of its own changes apply.
			// Calls run in this fixed order inside one transaction, so a store may depend on
			// tables that earlier calls created.
			MessageProxy.upgradeSchema(db, oldVersion, newVersion);
			ItemStore.upgrade(db, oldVersion, newVersion);
			ItemHistoryProxy.upgradeDatabase(db, oldVersion, newVersion);
            CollectionProxy.createCollectionTable(db, oldVersion, newVersion);
            CourseStore.upgradeCourseTable(db, oldVersion, newVersion);
            CollectionProxy.createWrongItemsTable(db, oldVersion, newVersion);
            OfflineItemStore.createSchema(db, oldVersion, newVersion);
            SignInDao.upgradeSignInTable(db, oldVersion, newVersion);
            SyncManager.upgrade(db, oldVersion, newVersion);
			db.setTransactionSuccessful();
		} catch (Exception exception) {
			// The exception is logged and not rethrown, so the caller continues with the
			// transaction rolled back.
			AppLogger.logException("[DBHelper]", exception);
		} finally {
			db.endTransaction();
		}
	}
}
