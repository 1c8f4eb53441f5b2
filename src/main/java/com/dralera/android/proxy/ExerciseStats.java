/*
 * Builds exercise statistics by combining the last server report cached by BasicStatsHandler with
 * local answer history from ItemHistoryProxy since that report's time. syncStats requests a new
 * report for the current stage; getBasicStats and getKaodianStats only read caches and fall back
 * to empty objects.
 */
package com.dralera.android.proxy;

import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.dralera.android.KemuParser;
import com.dralera.android.LibSettings;
import com.dralera.android.log.AppLogger;
import com.dralera.android.cache.HashStore;
import com.dralera.android.web.ApiClient;

import org.json.JSONObject;

public class ExerciseStats {

	public static final void clearStats() {
		HashStore.removeValue("report_detail");
		HashStore.removeValue("stats_kaodian_key");
	}

	public static final void syncStats() {
		// A stage that is neither of these sends no request.
		if (LibSettings.stageHandler.isChuzhong()) {
			syncBasicStats("chuzhong");
		} else if (LibSettings.stageHandler.isGaozhong()) {
			syncBasicStats("gaozhong");
		}
	}

	private static final void syncBasicStats(String kemu) {
		Log.d("[ExerciseStats]", "start sync data, kemu: " + kemu);
		RequestParams params = new RequestParams();
		params.put("_method", "GET");
		params.put("kemu", kemu);
		ApiClient.get("/exer/report/detail", params, new BasicStatsHandler(
				"[BasicStats](/exer/report/detail)"));
	}

	public static final JSONObject getKaodianStats() {
		JSONObject kaodian;
		try {
			String kaodianMasteryCache = HashStore.getValue(
					"stats_kaodian_key");
			if (kaodianMasteryCache != null) {
				kaodian = new JSONObject(
						kaodianMasteryCache);
			} else {
				kaodian = new JSONObject();
			}
		} catch (Exception e) {
			AppLogger.logException("[StatsProxy] getKaodianStats", e);
			kaodian = new JSONObject();
		}
		return kaodian;
	}

	public static final JSONObject getBasicStats(int acode) {
		String subjCode = KemuParser.getSubjectName(acode);
		int code = KemuParser.indexOfSubject(subjCode);
		JSONObject stat = null;

		try {
			String c = HashStore.getValue(
					"report_detail");
            // A missing cache, bad JSON or a report without this subject all start from an empty
            // object.
            if (c != null) {
                JSONObject subjects = new JSONObject(c);
                stat = subjects.isNull(subjCode) ? new JSONObject() : subjects.getJSONObject(subjCode);
            } else {
                stat = new JSONObject();
            }
		} catch (Exception e) {
			AppLogger.logException("[ExerciseStats] getBasicStats", e);
			stat = new JSONObject();
		}

		try {
			// 缓存的统计数据加上缓存时间之后本地的答题记录
			if (!stat.has("total_num")) {
				stat.put("total_num", 0);
			}
			if (!stat.has("total_ratio")) {
				stat.put("total_ratio", 0);
			}

            String startTs = HashStore.getValue("ts_report_detail");
            if (null == startTs) {
                // Without a recorded sync time the query starts from the earliest timestamp in the
                // format BasicStatsHandler writes.
                startTs = "1970-01-01 00:00:00 ";
            }

            JSONObject latestData = ItemHistoryProxy.getDataByTimestamp(code, startTs);
			int numBase = stat.getInt("total_num");
            stat.put("total_num", numBase + latestData.getInt("total"));
            if (latestData.getInt("total_choice") > 0) {
                // Count-weighted merge: 10 cached answers at 0.5 plus 3 correct of 4 new choice
                // answers gives (0.5×10+3)/(4+10)=8/14≈0.571; the denominator counts only choice
                // answers, while total_num adds all new answers.
                double ratio = (stat.getDouble("total_ratio") * numBase + latestData.getInt("correct")) / (latestData.getInt("total_choice") + numBase);
                stat.put("total_ratio", Double.isNaN(ratio) ? 0.0D : ratio);
            }


			JSONObject todayData = ItemHistoryProxy.getTodayData(code);
			stat.put("daily_ratio", todayData.getDouble("ratio"));
			stat.put("daily_num", todayData.getInt("total"));

			double rank = 0.0D;
			int totalNum = stat.getInt("total_num");
			if (totalNum > 0) {
				// A missing rank defaults to a value in [31, 32); values under 31 are multiplied
				// by 100, so 0.85 becomes 85.0 and is stored as the text "85.00". With no answers
				// the rank stays 0.
				rank = stat.optDouble("percentage_rank", 31.0 + Math.random());
				if (rank < 31.0) {
					rank = rank * 100.0;
				}
			}
			stat.put("percentage_rank",
					String.format("%4.2f", new Object[] { Double.valueOf(rank) }));


		} catch (Exception e) {
			AppLogger.logException("[ExerciseStats] getBasicStats", e);
		}
		return stat;
	}
}
