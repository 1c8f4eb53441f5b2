/*
 * Lets page JavaScript in a WebView call into the app: it reports the current subject, base URL,
 * statistics, a random talk text and the SDK level. It also forwards page events and errors to
 * AppLogger, reads and writes cached question and knowledge data, and records answers in item
 * history. The class keeps no instance state; every method delegates to static helpers or to the
 * SQLite database from HashStore, so calls can come in any order.
 */
package com.dralera.android.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.JavascriptInterface;

import com.dralera.android.KemuUtil;
import com.dralera.android.GeneralUtils;
import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.ItemHistoryProxy;
import com.dralera.android.proxy.ExerciseStats;
import com.dralera.android.proxy.TalkProxy;
import com.dralera.android.cache.HashStore;
import com.dralera.android.cache.CacheManager;
import com.dralera.android.cache.KnowledgeProxy;
import com.dralera.android.cache.QuestionCache;
import com.dralera.android.KemuParser;
import com.dralera.android.LibSettings;

public class BaseJSInterface implements Cloneable {
	private static final String TAG = "[BaseJSInterface]";

	/**
	 * Returns a fresh instance instead of calling super.clone(); with only a static field
	 * declared, a new object is equivalent to a copy.
	 */
	@Override
	protected Object clone() {
		return new BaseJSInterface();
	}

	@JavascriptInterface
	public final String getKemu() {
		return KemuUtil.getCurrentKemu();
	}

	@JavascriptInterface
	public final String getHostAddress() {
		return LibSettings.stageHandler.getBaseUrl();
	}

	@JavascriptInterface
	public final void onEvent(String page, String element, String action) {
		// Unlike onKVEvent, which forwards the caller's value, this always logs the event with the
		// fixed value 3.
		AppLogger.logActionEvent(page, element, action, 3);
	}

	@JavascriptInterface
	public final void onKVEvent(String page, String kvs, String element,
			int value) {
		AppLogger.logActionEvent(page, kvs, element, value);
	}

	@JavascriptInterface
	public final void reportError(String errorString) {
		AppLogger.logError("[WebView]" + errorString);
	}

	@JavascriptInterface
	public final String getQuestionDetail(String qid) {
		String str = null;
		try {
			str = QuestionCache.getItem(qid);
		} catch (Exception e) {

		}
		return str;
	}

	@JavascriptInterface
	public final String getKnowData(String key) {
		String str = null;
		try {
			// Reads add the "know_" prefix to the key. updateKnowData passes its key as given and
			// saveKnowledge adds the same prefix.
			str = CacheManager.get("know_" + key);
		} catch (Exception e) {

		}
		return str;
	}

	@JavascriptInterface
	public final void updateKnowData(String key, String data) {
		try {
			KnowledgeProxy.saveKnowledge(key, data);
		} catch (Exception e) {

		}
	}

	@JavascriptInterface
	public void updateItemResponse(String viewIdId, int correctAnswer) {
		String logMessage = "update item response, qid:" + viewIdId
				+ ", answer:" + correctAnswer;
		if (correctAnswer < 2 || correctAnswer > 4) {
			String invalidMessage = "Invalid answer value in update item response: "
					+ correctAnswer;
			return;
		}
		try {
			int correct = 0;

			// Maps the answer to the stored correct value: 4 becomes 1, 2 becomes 0 and 3 becomes
			// 2. For example, answer 3 writes answer=3 and correct=2.
			switch (correctAnswer) {
			case 4:
				correct = 1;
				break;
			case 2:
				correct = 0;
				break;
			case 3:
				correct = 2;
				break;
			}

			SQLiteDatabase database = HashStore.getDatabase();
			String[] columns = { "id", "elapsed", "eid" };
			String where = "qid=?";
			String[] params = { viewIdId };
			// Sorting by id descending makes the first row the most recently inserted one for this
			// qid, so only that attempt is changed.
			Cursor c = database.query("itemhistory", columns, where, params,
					null, null, "id desc");
			int id = 0;
			int elapsed = 0;
			String eid = null;
			// The cursor is closed in both branches before the early return or the update, so it
			// is not left open.
			if (c.moveToNext()) {
				id = c.getInt(0);
				elapsed = c.getInt(1);
				eid = c.getString(2);
				c.close();
			} else {
				c.close();
				String missingMessage = "cannot find an existing record with a qid of "
						+ viewIdId;
				return;
			}

			String whereClause = "id=?";
			String[] whereArgs = { Integer.toString(id) };
			ContentValues values = new ContentValues();
			values.put("answer", correctAnswer);
			values.put("correct", correct);

			int rows = database.update("itemhistory", values, whereClause,
					whereArgs);
			String resultMessage = "update " + rows + " records' response to "
					+ correctAnswer;
		} catch (Exception e) {
			AppLogger.logException("[ItemHistoryProxy](updateItemResponse)", e);
		}
	}

	@JavascriptInterface
	public final void reportItemResponse(String qid, String kemu) {
		String logMessage = "report item response, qid:" + qid;
		// The page sends the subject as a name; KemuParser converts it to the index that syncItem
		// expects.
		ItemHistoryProxy.syncItem(qid, KemuParser.indexOfSubject(kemu));
	}

	@JavascriptInterface
	public final void saveQuestionDetail(String itemId, String itemDetail) {
		try {
			QuestionCache.saveItem(itemId, itemDetail);
		} catch (Exception e) {

		}
	}

	@JavascriptInterface
	public final void saveItemHistory(String qid, int examType, int answer,
			boolean correct, int elpasedTime, String eid, String kemu) {
		String.format(
				"try to save item histry, qid: %s, type: %d, answer: %d, correct: %s, elapsed: %d, eid: %s, kemu: %s",
				qid, examType, answer, correct, elpasedTime, eid, kemu);
		try {
			int actualKemu = KemuParser.indexOfSubject(kemu);
			// The page passes the literal text "undefined" when it has no eid; this turns it into
			// null before storing.
			if (eid.equals("undefined"))
				eid = null;
			switch (examType) {
			case 1:
				// Type 1 stores 1 when correct is true and 0 otherwise. Its answer value is not
				// remapped.
				int isErr = ((correct) ? 1 : 0);
				if (answer > 0 && answer <= 4)
					ItemHistoryProxy.insertItem(qid, 1, answer, isErr,
							elpasedTime, eid, 1, actualKemu, null);
				else {
					String invalidMessage = "Invalid answer value: " + answer;
				}
				break;
			case 2:
				if (answer > 0 && answer <= 4) {
					int answerCode = -1;
					// Types 2 and 3 remap the answer the same way as updateItemResponse, with
					// answer 1 falling to the default code 3. For example, answer 4 stores code 1.
					// Both types pass 2 as the seventh argument to insertItem.
					switch (answer) {
					case 4:
						answerCode = 1;
						break;
					case 2:
						answerCode = 0;
						break;
					case 3:
						answerCode = 2;
						break;
					default:
						answerCode = 3;
						break;
					}

					ItemHistoryProxy.insertItem(qid, 2, answer, answerCode,
							elpasedTime, eid, 2, actualKemu, null);
				} else {
					String invalidMessage = "Invalid answer value: " + answer;
				}
				break;
			case 3:
				if (answer > 0 && answer <= 4) {
					int answerCode = -1;
					switch (answer) {
					case 4:
						answerCode = 1;
						break;
					case 2:
						answerCode = 0;
						break;
					case 3:
						answerCode = 2;
						break;
					default:
						answerCode = 3;
						break;
					}
					ItemHistoryProxy.insertItem(qid, 3, answer, answerCode,
							elpasedTime, eid, 2, actualKemu, null);
				} else {
					String invalidMessage = "Invalid answer value: " + answer;
				}
				break;
			}
		} catch (Exception e) {
			AppLogger.logException("[BaseJSInterface] saveItemHistory error", e);
		}
	}

	@JavascriptInterface
	public String getBasicStats() {
		// Each statistics getter returns the result's toString(), so the page receives plain text.
		return ExerciseStats.getBasicStats(0).toString();
	}

	@JavascriptInterface
	public String getKaodianStats() {
		return ExerciseStats.getKaodianStats().toString();
	}

	@JavascriptInterface
	public String getTalk() {
		return TalkProxy.randomContent();
	}

	@JavascriptInterface
	public int getAndroidAPI() {
		return GeneralUtils.getSdkVersion();
	}

	@JavascriptInterface
	public void contact(String fname) {

	}

}
