/*
 * Keeps the offline_items SQLite table of daily offline question tasks and moves each task through
 * its statuses. queueOfflineTask looks for a matching task created today; if none is pending or
 * done, it inserts a row and asks /exer/gaopin for a question list. OfflineQuestionCallback stores
 * that list with status 1 and calls requestQuestions, which hands the ids to QuestionCache with an
 * instance of this class as transformer. transform then sets status 2 on HTTP 200 and 10
 * otherwise. Deletion only sets a flag, which getCompletedItems and the duplicate check filter on.
 */
package com.dralera.android.offlinetask;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.loopj.android.http.RequestParams;
import com.dralera.android.KemuParser;
import com.dralera.android.GeneralUtils;
import com.dralera.android.base.BundleTransformer;
import com.dralera.android.cache.HashStore;
import com.dralera.android.cache.QuestionCache;
import com.dralera.android.log.AppLogger;
import com.dralera.android.offline.ItemProxy;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiClient;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineItemStore implements BundleTransformer {

    /**
     * Id of the row whose status transform sets when the question fetch finishes.
     */
    private long itemId = 0;

    public OfflineItemStore(long itemId) {
        this.itemId = itemId;
    }

    /**
     * The table is created only when upgrading from a schema older than 8; newVersion is not
     * consulted.
     */
    public static final void createSchema(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 8) {
            // items holds the question id array as JSON text, and expnum holds its length.
            db.execSQL("create table offline_items("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "kemu integer not null, "
                    + "topic varchar(128) not null, "
                    + "type integer DEFAULT 0, "
                    + "timestamp DATETIME DEFAULT (datetime('now','localtime')), "
                    + " items varchar(102040) DEFAULT null, "
                    + "status INTEGER DEFAULT 0, "
                    + "flag INTEGER, "
                    + "expnum INTEGER DEFAULT 0, "
                    + "deleted INTEGER DEFAULT 0);");
        }
    }

    /**
     * Sets the status whatever the deleted flag is; an id with no row changes nothing.
     */
    public static final void updateStatus(long itemId, int newStatus) {
        SQLiteDatabase db = HashStore.getDatabase();
        String where = "id=?";
        String args[] = new String[]{
                Long.toString(itemId)
        };
        ContentValues values = new ContentValues();
        values.put("status", newStatus);
        db.update("offline_items", values, where, args);
    }

    /**
     * A fresh store for itemId is passed as transformer, so the fetch result comes back through
     * transform and sets the row's final status.
     */
    static final void requestQuestions(long itemId, int kemu, JSONArray qidArray) {
        String kemuName = KemuParser.getSubjectName(kemu);
        QuestionCache.fetchItems(
                qidArray,
                kemuName,
                new OfflineItemStore(itemId),
                true);
    }

    /**
     * Returns 0 for a null topic, -1 if today's task is still pending, -2 if it is completed, and
     * otherwise the new row id.
     */
    public static final int queueOfflineTask(int type, int kemu, String topic, int flag) {
        if (topic == null) {
            return 0;
        }
        // The flag is computed once so that the lookup and the insert store the same value.
        final int _flag = ItemProxy.computeFlags(kemu, topic, flag);
        final Date start = GeneralUtils.getDayStart();
        // Uses the same text layout as the column's localtime default, so the string comparison
        // timestamp>=ts works; for example, "2000-01-01 00:00:00" sorts before every later time
        // that day.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String ts = sdf.format(start);
        final SQLiteDatabase db = HashStore.getDatabase();
        final Cursor result = db.query(
                "offline_items",
                new String[]{
                        "id",
                        "status"
                },
                "kemu=? and topic=? and timestamp>=? and flag=? and deleted=0",
                new String[]{
                        Integer.toString(kemu),
                        topic,
                        ts,
                        Integer.toString(_flag)
                }, null, null, "id desc", "1");
        int ret = 0;
        // Only the newest matching row is examined, because of "id desc" with limit 1.
        if (result.moveToNext()) {
            int status = result.getInt(1);
            // status: 0 new, 1 questions listed, 2 completed, 10 failed
            switch (status) {
                case 1:
                case 0:
                    ret = -1;
                    break;
                case 2:
                    ret = -2;
                    break;
                // Any other status, such as 10 for failed, lets the same task be queued again.
                default:
                    ret = insertTask(type, kemu, topic, _flag);
                    break;
            }
        } else {
            ret = insertTask(type, kemu, topic, _flag);
        }
        result.close();
        return ret;
    }

    /**
     * The insert leaves status at 0 and timestamp at the current local time, then requests up to
     * 20 question ids; the callback receives the new row id.
     */
    private static final int insertTask(int type, int kemu, String topic,
                                        int flag) {
        if (topic == null) {
            return 0;
        }
        SQLiteDatabase db = HashStore.getDatabase();
        ContentValues values = new ContentValues();
        values.put("kemu", kemu);
        values.put("type", type);
        values.put("topic", topic);
        values.put("flag", flag);
        // db.insert gives -1 when no row is written, and that value still flows to the callback
        // and the return.
        long rowID = db.insert("offline_items", null, values);
        Logger2.debug("[OfflineProxy]", "insert an offline task: "
                + type + ", kemu: " + kemu + ", topic: " + topic);
        RequestParams args = new RequestParams();
        args.put("topic", topic);
        args.put("kemu", KemuParser.getSubjectName(kemu));
        args.put("flag", Integer.toString(flag));
        args.put("t", "1");
        args.put("limit", "20");
        ApiClient.get("/exer/gaopin", args, new OfflineQuestionCallback(
                "[OfflineProxy](/exer/gaopin)", rowID, kemu
        ));
        return (int) rowID;
    }

    /**
     * Only status 200 counts as success. Any other value, including a missing key read as 0, marks
     * the task 10; no bundle is returned.
     */
    @Override
    public Bundle transform(Bundle requestResult) {
        final int resultStatus = requestResult.getInt("status");
        if (resultStatus != 200) {
            updateStatus(itemId, 10);
        } else {
            updateStatus(itemId, 2);
        }
        return null;
    }

    /**
     * Counts rows created since today's start whose status is not 10; the deleted flag is not part
     * of this filter.
     */
    public static final int countActiveItems() {
        final Date start = GeneralUtils.getDayStart();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String ts = sdf.format(start);
        final SQLiteDatabase db = HashStore.getDatabase();
        final Cursor result = db.rawQuery(
                "select count(id) from offline_items where timestamp>=? and status!=?",
                new String[]{ts, Integer.toString(10)});
        int num = 0;
        if (result.moveToNext()) {
            num = result.getInt(0);
        }
        result.close();
        return num;
    }

    /**
     * Soft delete that returns the number of rows changed, which is 0 when the id is absent.
     */
    public static final int deleteItem(int itemId) {
        SQLiteDatabase db = HashStore.getDatabase();
        String where = "id=?";
        String args[] = new String[]{
                Long.toString(itemId)
        };
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        return db.update("offline_items", values, where, args);
    }

    /**
     * Flags every row and returns how many were changed.
     */
    public static final int deleteAllItems() {
        SQLiteDatabase db = HashStore.getDatabase();
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        return db.update("offline_items", values, null, null);
    }

    /**
     * Lists completed, non-deleted tasks, newest first, with items parsed back from the stored
     * JSON text.
     */
    public static final JSONArray getCompletedItems() {
        SQLiteDatabase db = HashStore.getDatabase();
        Cursor result = db.query("offline_items", new String[]{
                        "id",
                        "status",
                        "kemu",
                        "type",
                        "topic",
                        "timestamp",
                        "items"
                },
                "deleted=0 and status=2",
                null,
                null,
                null,
                "id desc");
        JSONArray itemsArray = new JSONArray();
        while (result.moveToNext()) {
            JSONObject item = new JSONObject();
            try {
                item.put("id", result.getInt(0));
                item.put("status", result.getInt(1));
                item.put("kemu", result.getInt(2));
                item.put("type", result.getInt(3));
                item.put("topic", result.getString(4));
                item.put("timestamp", result.getString(5));
                String itemsString = result.getString(6);
                JSONArray questionsJson;
                // A row with no stored list gets an empty array.
                if (itemsString == null) {
                    questionsJson = new JSONArray();
                } else {
                    questionsJson = new JSONArray(itemsString);
                }
                item.put("items", questionsJson);
                itemsArray.put(item);
            } catch (JSONException e) {
                AppLogger.logException("[OfflineProxy]", e);
            }
        }
        result.close();
        return itemsArray;
    }
}
