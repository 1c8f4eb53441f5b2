/*
 * Methods exposed to page JavaScript through @JavascriptInterface: they read app settings and
 * stats, log events and errors, read and write cached question and knowledge data, and record
 * answers. Each call hands straight off to a static proxy or cache, so the bridge holds no state.
 * Cache reads and writes swallow every exception, so the page sees null on a failed read and
 * nothing on a failed write.
 */
package com.dralera.android.web;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.dralera.android.GeneralUtils;
import com.dralera.android.LibSettings;
import com.dralera.android.KemuParser;
import com.dralera.android.cache.KnowledgeProxy;
import com.dralera.android.cache.QuestionCache;
import com.dralera.android.log.AppLogger;
import com.dralera.android.proxy.CollectionProxy;
import com.dralera.android.proxy.ExerciseStats;
import com.dralera.android.proxy.ItemHistoryProxy;
import com.dralera.android.proxy.TalkProxy;

public class JsBridge implements Cloneable{
	/**
	 * Returns a fresh instance instead of copying fields, which is enough because the class has no
	 * fields.
	 */
	@Override
	protected Object clone() {
		return new JsBridge();
	}
	/**
	 * 考试科目(中)
	 */
	@JavascriptInterface
	public final String getKemu(){
		return LibSettings.getExerciseKemu().getCode();
	}
	
	@JavascriptInterface
	public final String getHostAddress(){
		return LibSettings.stageHandler.getBaseUrl();
	}
	
	@JavascriptInterface
	public final void onEvent(String eventId, String label, String code){
		AppLogger.logAction(eventId, label,code);
	}
	
	@JavascriptInterface
	public final void onKVEvent(String event, String key, String value, int weight){
		AppLogger.logEventToAll(event, key, value, weight);
	}
	
	@JavascriptInterface
	public final void reportError(String err){
		AppLogger.logError("[WebView]"+err);
	}
	
	@JavascriptInterface
	public final String getQuestionDetail(String qid) {
		String detail=null;
		try {
			detail = QuestionCache.getItem(qid);
		} catch (Exception e) {
		}
		return detail;
	}

	@JavascriptInterface
	public final String getKnowData(String rid) {
		String data=null;
		try {
			data = KnowledgeProxy.getKnowledge(rid);
		} catch (Exception e) {
		}
		return data;
	}
	
	@JavascriptInterface
	public final void updateKnowData(String rid,String data){
		try {
			KnowledgeProxy.saveKnowledge(rid, data);
		} catch (Exception e) {
		}
	}
	
	@JavascriptInterface
	public void updateItemResponse(String qid,int answer) {
		Log.d("[BaseJSInterface]", "update item response, qid:" + qid
				+ ", answer:" + answer);
		ItemHistoryProxy.updateItemResponse(qid, answer);
	}

	/**
	 * The page passes a subject code, and KemuParser turns it into the index that
	 * ItemHistoryProxy.syncItem takes.
	 */
	@JavascriptInterface
	public final void reportItemResponse(String qid, String kemuCode) {
		Log.d("[BaseJSInterface]", "report item response, qid:" + qid);
		int index = KemuParser.indexOfSubject(kemuCode);
		ItemHistoryProxy.syncItem(qid, index);
	}
	
	@JavascriptInterface
	public final void saveQuestionDetail(String qid, String detail) {
		try {
			QuestionCache.saveItem(qid, detail);
		} catch (Exception e) {
		}
	}

	/**
	 * Stores one answered question in the item history and, depending on mode, in the collection.
	 * Errors are logged and are not passed back to the page.
	 */
	@JavascriptInterface
	public final void saveItemHistory(String qid, int mode, int actual,
			boolean result, int costTime, String exercicesId,String kemuCode) {
		Log.d("[BaseJSInterface]", String.format("try to save item histry, "
				+ "qid: %s, type: %d, answer: %d, correct: %s, elapsed: %d, eid: %s, kemu: %s", 
				qid,mode,actual,result,costTime, exercicesId, kemuCode));
		try{
			int kemu = KemuParser.indexOfSubject(kemuCode);
			// Page scripts send the literal string "undefined" for an absent id, so it is mapped
			// to null before storing.
			if(exercicesId.equals("undefined")){
				exercicesId = null;
			}
			// Modes 1 and 4 store result as 1 or 0 and add to the collection only a wrong answer.
			// Modes 2 and 3 always add to the collection and carry no correctness flag. Any other
			// mode stores nothing. For example, mode 1 with result false calls addChoiceItem with
			// 0 and then recordChoiceAnswer.
			switch (mode) {
			case 1:
				ItemHistoryProxy.addChoiceItem(qid, actual, result ? 1 : 0,
						costTime, exercicesId, kemu);
				if (result == false) {
					CollectionProxy.recordChoiceAnswer(qid, actual,kemu);
				}
				break;
			case 2:
				ItemHistoryProxy.addQuickItem(qid, actual, costTime,
						exercicesId, kemu);
				CollectionProxy
						.recordAnswerLevel2(qid, actual, costTime,
								exercicesId, kemu);
				break;
			case 3:
				ItemHistoryProxy.addAnswerItem(qid, actual, costTime,
						exercicesId, kemu);
				CollectionProxy
						.recordAnswerLevel3(qid, actual, costTime,
								exercicesId, kemu);
				break;
			case 4:
				ItemHistoryProxy.addFillItem(qid, actual, result ? 1 : 0,
						costTime, exercicesId, kemu);
				if (result == false) {
					CollectionProxy.recordMarkedAnswer(qid, actual,kemu);
				}
				break;
			default:
				break;
			}
		}catch(Exception e){
			AppLogger.logException("[BaseJSInterface] saveItemHistory error", e);
		}
		Log.d("[BaseJSInterface]", "saveItemHistory  succeed");
	}

	/**
	 * <p>加载用户练习试题个数信息</p>
	 */
	@JavascriptInterface
	public String getBasicStats() {
		// Stats cover the subject currently chosen in LibSettings and reach the page as the
		// result's string form.
		return ExerciseStats.getBasicStats(LibSettings.getExerciseKemu().getIndex())
				.toString();
	}

	/**
	 * <p>加载考点试题个数信息</p>
	 */
	@JavascriptInterface
	public String getKaodianStats() {
		return ExerciseStats.getKaodianStats().toString();
	}

	/**
	 * 加载激励信息
	 */
	@JavascriptInterface
	public String getTalk() {
		return TalkProxy.randomContent();
	}

	@JavascriptInterface
	public int getAndroidAPI(){
		return GeneralUtils.getSdkVersion();
	}
	
	@JavascriptInterface
	public void contact(String scence){
		
	}
	
}
