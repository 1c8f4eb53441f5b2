/*
 * Stores answered questions in the itemhistory SQLite table from HashStore, reports rows to the
 * server, and reads them back for history lists and statistics. The add methods check answer
 * values and pass into insertItem, which writes the row and, when asked, calls reportItem;
 * ReportItemCallback then calls finishSyncItem to set sync to 1. A sync of 0 marks a row still to
 * be reported and 1 one already reported or downloaded. Instances are DaemonManager tasks whose
 * mode picks the work in deliver: reporting unsynced rows (1), fetching incorrects (2) or fetching
 * history (3).
 */
package com.dralera.android.proxy;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.dralera.android.GeneralUtils;
import com.dralera.android.KemuParser;
import com.dralera.android.LibSettings;
import com.dralera.android.daemon.DaemonCallback;
import com.dralera.android.daemon.DaemonManager;
import com.dralera.android.log.AppLogger;
import com.dralera.android.cache.HashStore;
import com.dralera.android.cache.QuestionCache;
import com.dralera.android.web.ApiClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 对itemhistory表的存取与同步
 * 
 */
@SuppressLint("SimpleDateFormat") public class ItemHistoryProxy implements
		DaemonCallback {
	/**
	 * Read by deliver: 1 reports unsynced rows, 2 fetches incorrect questions, 3 fetches history;
	 * any other value does nothing.
	 */
	private int mode = 0;

	/**
	 * 如果sync = 1, 则直接将这个问题反馈给服务器. 如果为0，则是同步数据，无需再反馈
	 */
	public final static long insertItem(String qid, int type, int answer,
			int correct, int elapsed, String eid, int sync, int kemu,
			String createdTime) {
		// Returns the new row id from SQLiteDatabase.insert, or -1 when qid is null, when insert
		// itself returns -1, or when an exception is caught.
		long id = -1;
		if (qid != null) {
			try {
				SQLiteDatabase database = HashStore.getDatabase();
				ContentValues cv = new ContentValues();
				cv.put("qid", qid);
				cv.put("type", type);
				cv.put("answer", answer);
				cv.put("correct", correct);
				cv.put("elapsed", elapsed);
				cv.put("kemu", kemu);
				if (createdTime != null) {
					cv.put("created_at", createdTime);
				}
				if (eid != null) {
					cv.put("eid", eid);
				}
				// The parameter is inverted into the column: 0 means the data came from the server
				// and is stored as already synced; any other value stores 0, so syncItem or
				// reportUnsyncedItems can send it later.
				if (sync == 0) {
					cv.put("sync", "1");
				} else {
					cv.put("sync", "0");
				}
				Log.d("[ItemHistoryProxy]", "insert an item: " + qid
						+ ", kemu: " + kemu + ", answer: " + answer + ", eid: "
						+ eid);
				id = database.insert("itemhistory", null, cv);

				// Only sync 1 reports at once; sync 2, used by addAnswerItem and addQuickItem,
				// leaves the row unsynced. The long row id is narrowed to int for the callback.
				if (sync == 1) {
					reportItem((int) id, qid, answer, correct, elapsed, eid,
							type, kemu);
				}
			} catch (Exception e) {
				AppLogger.logException("[ItemHistoryProxy](addItem), error", e);
				id = -1;
			}
		} else {
			Log.e("[ItemHistoryProxy]", "Invalid question id");
		}
		return id;
	}

	/**
	 * 保存一道选择题的答案, 并立刻与服务器同步，函数错误时返回-1
	 */
	public final static long addChoiceItem(String qid, int answer,
			int correct, int elapsed, String eid, int kemu) {
		long id = -1;

		// Answers must be 1 to 4 and correct 0 or 1; answer 5, for example, is logged and -1
		// returned with nothing written.
		if (answer > 4 || answer < 1) {
			Log.e("[ItemHistoryProxy]", "Invalid answer value: " + answer);
		} else if (correct > 1 || correct < 0) {
			Log.e("[ItemHistoryProxy]", "Invalid correct value: " + correct);
		} else
			id = insertItem(qid, 1, answer, correct, elapsed,
					eid, 1, kemu, null);

		return id;
	}

	/**
	 * 保存一道填空题的答案, 并立刻与服务器同步
	 */
	public final static long addFillItem(String qid, int answer, int correct,
			int elapsed, String eid, int kemu) {
		long id = -1;
		// Fill answers are not range checked; only correct must be 0 or 1. Stored as type 4 and
		// reported at once.
		if (correct > 1 || correct < 0) {
			Log.e("[ItemHistoryProxy]", "Invalid correct value: " + correct);
		} else
			id = insertItem(qid, 4, answer, correct, elapsed,
					eid, 1, kemu, null);

		return id;
	}

	/**
	 * 将某个尚未同步的item同步到服务器
	 */
	public final static void syncItem(String qid, int kemu) {
		try {
			SQLiteDatabase database = HashStore.getDatabase();
			String[] args = { qid, Integer.toString(kemu) };
			// Takes the newest unsynced row for this qid and subject; older unsynced rows for the
			// same pair are left for reportUnsyncedItems.
			Cursor cursor = database.query("itemhistory",
					new String[] { "id", "elapsed", "eid", "answer",
							"correct", "type" }, "sync=0 and qid=? and kemu=?",
					args, null, null, "id desc");
			if (cursor.moveToNext()) {
				int id = cursor.getInt(0);
				int elapsed = cursor.getInt(1);
				String eid = cursor.getString(2);

				// Columns are read by their position in the projection: answer 3, correct 4, type
				// 5.
				reportItem(id, qid, cursor.getInt(3), cursor.getInt(4),
						elapsed, eid, cursor.getInt(5), kemu);

			} else
				Log.e("[ItemHistoryProxy]",
						"cannot find an unsynced item with a qid of " + qid
								+ ", kemu: " + kemu);
		} catch (Exception e) {
			AppLogger.logException("[ItemHistoryProxy](syncItem)", e);
		}
	}

	/**
	 * 如果用户执行快速模式，并且没有做答，跳转到下一题，则需要调用这个函数，来更新上一次答案
	 */
	public final static void updateItemResponse(String qid, int answer) {
		// Answers 2, 3 and 4 map to correct 0, 2 and 1; answer 3, for example, stores correct 2.
		// Any other value is rejected.
		if (answer >= 2 && answer <= 4) {
			try {
				int correct = 0;
				switch (answer) {
				case 2:
					correct = 0;
					break;
				case 3:
					correct = 2;
					break;
				case 4:
					correct = 1;
				}

				SQLiteDatabase database = HashStore.getDatabase();
				String[] args = { qid };
				// Unlike syncItem, this lookup ignores subject and sync state and takes the newest
				// row for the qid overall.
				Cursor cursor = database.query("itemhistory",
						new String[] { "id", "elapsed", "eid" },
						"qid=?", args, null, null, "id desc");
				if (cursor.moveToNext()) {
					int id = cursor.getInt(0);
					int elapsed = cursor.getInt(1);
					String eid = cursor.getString(2);
					cursor.close();

					String[] idArg = { Integer.toString(id) };
					ContentValues cv = new ContentValues();
					cv.put("answer", answer);
					cv.put("correct", correct);

					// Only answer and correct change; sync is untouched, so a row already at sync
					// 1 is not picked up again by reportUnsyncedItems.
					int ret = database.update("itemhistory", cv,
							"id=?", idArg);
					/**
					 * 正常情况下，ret == 1
					 */
					Log.d("[ItemHistoryProxy]", "update " + ret
							+ " records' response to " + answer);
				} else {
					cursor.close();
					Log.e("[ItemHistoryProxy]",
							"cannot find an existing record with a qid of "
									+ qid);
				}
			} catch (Exception e) {
				AppLogger.logException(
						"[ItemHistoryProxy](updateItemResponse)", e);
			}

		} else {
			Log.e("[ItemHistoryProxy]",
					"Invalid answer value in update item response: " + answer);
		}
	}

	/**
	 * 保存一道问答题
	 */
	public final static long addAnswerItem(String qid, int answer,
			int elapsed, String eid, int kemu) {
		long id = -1;
		int correct = 1;

		if (answer >= 1 && answer <= 4) {
			// 把作答结果换算成correct值：2对应0，3对应2，4对应1，其余为3
			switch (answer) {
			case 2:
				correct = 0;
				break;
			case 3:
				correct = 2;
				break;
			case 4:
				correct = 1;
				break;
			default:
				correct = 3;
			}

			// Type 3 with sync 2: the row is saved unsynced and not reported here.
			id = insertItem(qid, 3, answer, correct, elapsed,
					eid, 2, kemu, null);

		} else {
			Log.e("[ItemHistoryProxy]", "Invalid answer value: " + answer);
		}

		return id;
	}

	/**
	 * 保存一道快速模式的题目
	 */
	public final static long addQuickItem(String qid, int answer, int elapsed,
			String eid, int kemu) {
		long id = -1;
		int correct = 1;

		if (answer > 4 || answer < 1) {
			Log.e("[ItemHistoryProxy]", "Invalid answer value: " + answer);
		} else {
			// 把作答结果换算成correct值：2对应0，3对应2，4对应1，其余为3
			switch (answer) {
			case 2:
				correct = 0;
				break;
			case 3:
				correct = 2;
				break;
			case 4:
				correct = 1;
				break;
			default:
				correct = 3;
			}

			// Type 2, saved unsynced like addAnswerItem; updateItemResponse may later rewrite the
			// answer of the newest row for this qid.
			id = insertItem(qid, 2, answer, correct, elapsed,
					eid, 2, kemu, null);
		}

		return id;
	}

	/**
	 * 将某个item标记为已同步到服务器，在服务器返回后调用
	 */
	public final static void finishSyncItem(int id) {
		try {
			SQLiteDatabase database = HashStore.getDatabase();
			ContentValues cv = new ContentValues();
			cv.put("sync", 1);

			// An id that matches no row updates nothing and raises no error.
			database.update("itemhistory", cv, "id=?",
					new String[] { Integer.toString(id) });
		} catch (Exception e) {
			AppLogger.logException(
					"[ItemHistoryProxy](finishSyncItem) error", e);

		}
	}

	/**
	 * 获取某科目考过且已缓存的题目qid
	 */
	public static JSONArray getIncorrectQids(int kemu) {
		// Passes true, which in queryQidsByKemu leaves out the correct=0 filter, so every row of
		// the subject is considered.
		return queryQidsByKemu(kemu, true);
	}

	/**
	 * 获取某科目考过且已缓存的题目, incorrectOnly为false时只取correct=0的记录
	 */
	private static JSONArray queryQidsByKemu(int kemu, boolean incorrectOnly) {
		// The correct=0 condition is added only when incorrectOnly is false.
		String where = "kemu = ?";
		if (!incorrectOnly) {
			where += " and correct=0";
		}
		// The one projection string names both columns; rows come newest first, only column 0 is
		// read, and no row limit is given to the query.
		Cursor c = HashStore.getDatabase().query(
				"itemhistory",
				new String[] { "qid, created_at" },
				where,
				new String[] { Integer.toString(kemu) }, null, null,
				"created_at desc", null);
		// 将缓存中存在的题目选出，转换成JSONArray
		JSONArray incorrectQs = new JSONArray();
		while (c.moveToNext()) {
			String qid = c.getString(0);
			// Questions absent from QuestionCache are dropped; a qid with several rows appears
			// once per row.
			if (QuestionCache.hasItem(qid))
				incorrectQs.put(qid);
		}
		c.close();

		Log.d("[ItemHistoryProxy]",
				"get a list of limited(max 50) available items: "
						+ incorrectQs.length());
		return incorrectQs;
	}

	/**
	 * 返回数据的结构为：<br/>
	 * timestamp, eid, id, correct, qid, qTxt
	 */
	public static JSONArray getRecentHistory(String time, int limit,
			int subject, boolean incorrectOnly) {
		JSONArray ret = new JSONArray();
		SQLiteDatabase database = HashStore.getDatabase();
		String limitStr = null;

		// A limit of 0 or less leaves limitStr null, so the query has no LIMIT.
		if (limit > 0) {
			limitStr = Integer.toString(limit);
		}
		String[] columns = new String[] { "id", "qid",
				"created_at", "eid", "correct" };
		String whereClause = "kemu=?";
		if (incorrectOnly) {
			whereClause += " and correct=0";
		}
		String[] values = null;
		// A non-null time pages backward: only rows with created_at strictly before it are
		// returned, so passing the last timestamp of one page yields the next.
		if (time == null) {
			values = new String[] { Integer.toString(subject) };
		} else {
			whereClause += " and created_at < ? ";
			values = new String[] { Integer.toString(subject), time };
		}
		Cursor cursor = database.query("itemhistory", columns,
				whereClause, values, null, null,
				"created_at desc", limitStr);
		while (cursor.moveToNext()) {
			try {
				JSONObject problemInfo = new JSONObject();
				String qid = cursor.getString(1);
				problemInfo.put("id", cursor.getInt(0));
				problemInfo.put("qid", qid);
				problemInfo.put("timestamp", cursor.getString(2));
				problemInfo.put("eid", cursor.getString(3));
				String correct = cursor.getString(4);
				// Only the value 1 becomes true; 0, and the 2 or 3 that answer and quick items
				// store, become false.
				problemInfo.put("correct", correct.equals("1") ? true : false);

				JSONObject problemData = QuestionCache.getQuestion(qid);
				// A question missing from the cache is requested with fetchItem and its row
				// skipped, so the result can hold fewer rows than limit.
				if (problemData == null) {
					QuestionCache.fetchItem(qid,
							KemuParser.getSubjectName(subject));
					continue;
				} else {
					problemInfo.put("qTxt", problemData.getString("content"));
				}
				ret.put(CollectionProxy.addFormattedTime(problemInfo));
			} catch (Exception e) {
				AppLogger.logException("[ItemHistoryProxy](getRecentHistory)",
						e);
				e.printStackTrace();
			}
		}
		cursor.close();
		return ret;
	}

	/**
	 * Counts today's rows, choice rows (type 1) and the share of choice rows with correct=1,
	 * starting at GeneralUtils.getDayStart formatted like created_at; subject 0 counts every
	 * subject.
	 */
	public final static JSONObject getTodayData(int subject) {
		JSONObject ret = new JSONObject();
		try {
			// 1. 总数目
			Date date = GeneralUtils.getDayStart();
			String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(date);
			Log.e("DEBUG", timestamp);
			SQLiteDatabase database = HashStore.getDatabase();
			String sql = "select count(id) from itemhistory where "
					+ " created_at >= '" + timestamp + "'";
			if (subject != 0)
				sql += " and kemu = " + subject;
			Cursor cursor = database.rawQuery(sql, null);
			cursor.moveToFirst();

			ret.put("total", cursor.getInt(0));
			cursor.close();

			// 2.选择题总数
			String sqlChoiceTotal = "select count(id) from itemhistory where type=1 and "
					+ " created_at >= '" + timestamp + "'";
			if (subject != 0)
				sqlChoiceTotal += " and kemu = " + subject;
			cursor = database.rawQuery(sqlChoiceTotal, null);
			cursor.moveToFirst();
			int totalChoice = cursor.getInt(0);
			ret.put("total_choice", totalChoice);
			cursor.close();

			// 3.选择题命中率
			String sqlCorrect = "select count(id) from itemhistory where type=1 and correct=1 and "
					+ " created_at >= '" + timestamp + "'";
			if (subject != 0)
				sqlCorrect += " and kemu = " + subject;
			cursor = database.rawQuery(sqlCorrect, null);
			cursor.moveToFirst();
			float totalCorrect = cursor.getInt(0);
			cursor.close();
			// Float division: 3 correct of 4 choice rows gives 0.75; with no choice rows the ratio
			// is 0 rather than a division by zero.
			ret.put("ratio", totalChoice == 0 ? 0 : totalCorrect / totalChoice);
		} catch (Exception e) {
			AppLogger.logException("[ItemHistoryProxy](getTodayData) error",
					e);

		}
		return ret;
	}

	/**
	 * 查询是否存在某个题目的记录.
	 */
	final static boolean hasRecord(String qid) {
		SQLiteDatabase db = HashStore.getDatabase();
		String selection = "qid=?";
		String[] values = new String[] { qid };

		// Matches any row for the qid whatever its subject or sync state; all columns are fetched
		// only to count the rows.
		Cursor cursor = db.query("itemhistory", null, selection,
				values, null, null, null);
		boolean ret = cursor.getCount() > 0;
		cursor.close();

		return ret;
	}

	/**
	 * Same counts as getTodayData but from a given timestamp, bound as a query argument and
	 * compared with created_at, and it adds the correct count.
	 */
	public final static JSONObject getDataByTimestamp(int kemu, String timestamp) {
		JSONObject ret = new JSONObject();
		try {
			SQLiteDatabase database = HashStore.getDatabase();
			String[] args = new String[] { timestamp };
			String sql = "select count(id) from itemhistory where "
					+ " created_at >= ?";
			if (kemu != 0)
				sql += " and kemu = " + kemu;
			Cursor cursor = database.rawQuery(sql, args);
			cursor.moveToFirst();

			ret.put("total", cursor.getInt(0));
			cursor.close();

			String sqlChoiceTotal = "select count(id) from itemhistory where type=1 and "
					+ " created_at >= ?";
			if (kemu != 0)
				sqlChoiceTotal += " and kemu = " + kemu;
			cursor = database.rawQuery(sqlChoiceTotal, args);
			cursor.moveToFirst();
			int totalChoice = cursor.getInt(0);
			ret.put("total_choice", totalChoice);
			cursor.close();

			String sqlCorrect = "select count(id) from itemhistory where type=1 and correct=1 and "
					+ " created_at >= ?";
			if (kemu != 0)
				sqlCorrect += " and kemu = " + kemu;
			cursor = database.rawQuery(sqlCorrect, args);
			cursor.moveToFirst();
			float totalCorrect = cursor.getInt(0);
			cursor.close();
			float ratio = totalChoice == 0 ? 0 : totalCorrect / totalChoice;

			// The correct count is stored as the float used for the ratio.
			ret.put("correct", totalCorrect);
			ret.put("ratio", ratio);
		} catch (Exception e) {
			AppLogger.logException(
					"[ItemHistoryProxy](getDataByTimestamp) error", e);
		}
		return ret;
	}

	/**
	 * 通过后台任务上传尚未同步的记录
	 */
	public final static void reportPendingItems() {
		// Queues a mode-1 task, so deliver later runs reportUnsyncedItems.
		DaemonManager.postDelayed(new ItemHistoryProxy(1), 4);
	}

	/**
	 * 传一些尚未与服务器同步的本地保存之答案与eid到服务器.
	 */
	public final static void reportUnsyncedItems() {
		SQLiteDatabase database = HashStore.getDatabase();

		try {
			// Sends every row with sync other than 1, oldest first; each becomes synced only when
			// its own ReportItemCallback succeeds, so a second call before the replies arrive
			// sends the same rows again.
			Cursor cursor = database
					.query("itemhistory",
							new String[] { "id", "qid", "answer",
									"correct", "elapsed", "eid", "type", "kemu" },
							"sync != 1", null, null, null,
							"id asc");

			while (cursor.moveToNext()) {
				reportItem(cursor.getInt(0), cursor.getString(1),
						cursor.getInt(2), cursor.getInt(3), cursor.getInt(4),
						cursor.getString(5), cursor.getInt(6),cursor.getInt(7));
			}
			cursor.close();
		} catch (Exception e) {
			AppLogger.logException("[ItemHistoryProxy]", e);
		}
	}

	/**
	 * 向服务器报告题目的作答信息<br/>
	 * 
	 * POST _method, tid, action, value, time, kemu, eid <br/>
	 * 选择题的action为4，其余为5
	 */
	private final static void reportItem(int id, String qid, int answer,
			int correct, int elapsed, String eid, int type, int kemu) {
		Log.d("[ItemHistoryProxy]", "try to report an item history, qid: "
				+ qid + ", answer: " + answer + ", kemu:" + kemu);

		List<NameValuePair> params = new ArrayList<NameValuePair>(2);
		final String url = "/exer/report_question";
		params.add(new BasicNameValuePair("_method", "POST"));
		params.add(new BasicNameValuePair("tid", qid));

		if (type == 1)
			params.add(new BasicNameValuePair("action", Integer
					.toString(4)));
		else
			params.add(new BasicNameValuePair("action", Integer
					.toString(5)));
		
		params.add(new BasicNameValuePair("value", Integer.toString(answer)));
		params.add(new BasicNameValuePair("time", Integer.toString(elapsed)));
		// The subject is sent as its name from KemuParser, not the stored integer.
		params.add(new BasicNameValuePair("kemu", KemuParser
				.getSubjectName(kemu)));
		params.add(new BasicNameValuePair("eid", eid));

		// The local row id travels in the callback so that a successful reply marks exactly that
		// row as synced.
		ApiClient.postForm(url, params, new ReportItemCallback("[ReportItem]("
				+ url + ")", id, qid, answer, kemu));
	}

	public final static void clearHistory() {
		try {
			SQLiteDatabase database = HashStore.getDatabase();
			// Removes all rows, synced or not.
			database.delete("itemhistory", null, null);
		} catch (Exception e) {
			AppLogger.logException("[ItemHistoryProxy]", e);

		}
	}

	/**
	 * The mode decides which sync work deliver runs.
	 */
	public ItemHistoryProxy(int mode) {
		this.mode = mode;
	}

	@Override
	public void deliver(int taskId, int resultCode, Bundle data) {
		// taskId, resultCode and data are ignored; only the mode given to the constructor matters.
		int type = mode;

		if (type == 1) {
			// 传递没有上传到服务器的信息
			ItemHistoryProxy.reportUnsyncedItems();
		} else if (type == 2) {
			fetchIncorrects();
		} else if (type == 3) {
			ItemHistoryProxy.fetchHistory();
		}
	}

	/**
	 * 在数据库升级的时候调用这个逻辑
	 */
	public final static void upgradeDatabase(SQLiteDatabase database,
			int oldVersion, int newVersion) {
		// Versions below 3 drop and rebuild the table, losing its rows; sync defaults to 0 and
		// created_at to local time, which insertItem relies on when createdTime is null.
		if (oldVersion < 3) {
			database.execSQL("DROP TABLE IF EXISTS itemhistory;");
			database.execSQL("create table itemhistory(id INTEGER PRIMARY KEY AUTOINCREMENT, qid varchar(64) not null, eid varchar(64) DEFAULT null, type integer DEFAULT 1, answer INTEGER DEFAULT 0, correct INTEGER DEFAULT 0, elapsed INTEGER DEFAULT 0, sync INTEGER DEFAULT 0, created_at DATETIME DEFAULT (datetime('now','localtime')), kemu int);");
		} else if (oldVersion < 5) {
			//加入kemu字段,并且迁移数据
			database.execSQL("ALTER TABLE itemhistory ADD COLUMN kemu INTEGER");
			// Versions 3 and 4 keep their rows and gain kemu, set on every row to 1 when the stage
			// is "gaozhong" and to 2 otherwise; version 5 and later change nothing.
			ContentValues cv = new ContentValues();
			cv.put("kemu", "gaozhong".equals(LibSettings.getStage()) 
					? 1 : 2);
			database.update("itemhistory", cv, null, null);
		}  
	}

	/**
	 * 获取答错的题目
	 */
	private final static void fetchIncorrects() {
		// Asks for the current stage's incorrect list; IncorrectsCallback queues a history fetch
		// and saves each entry.
		RequestParams requestParams = new RequestParams();
		requestParams.put("stage", LibSettings.getStage());
		String url = "/exer/incorrects";
		String logTag = "[ItemHistoryProxy]" + url;
		ApiClient.get(url, requestParams, new IncorrectsCallback(logTag));
	}

	private final static void fetchHistory() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("stage", LibSettings.getStage());
		String url = "/exer/history";
		String logTag = "[ItemHistoryProxy]" + url;
		// Built like fetchIncorrects, but against the history endpoint.
		ApiClient.get(url, requestParams, new HistorySyncCallback(logTag));
	}
}
