/*
 * Supplies question lists for a subject and topic, first from ItemStore and otherwise from the
 * /exer/gaopin endpoint. Every public entry point runs computeFlags before touching ItemStore. A
 * missing batch is fetched by posting an ItemProxy to DaemonManager, whose deliver runs
 * requestServer, and ItemResponseHandler then stores the reply. The static callback is one-shot:
 * each path that fires it then nulls it, so setCallback must be called again before each request
 * that needs notifying.
 */
package com.dralera.android.offline;

import android.os.Bundle;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.dralera.android.KemuParser;
import com.dralera.android.base.BundleTransformer;
import com.dralera.android.daemon.DaemonCallback;
import com.dralera.android.daemon.DaemonManager;
import com.dralera.android.util.Logger2;
import com.dralera.android.web.ApiClient;

import org.json.JSONArray;

public class ItemProxy implements DaemonCallback {

	private int subject = 0;
	private int flags = 0;
	private int syncMode = 1;
	private String topic = null;
	
	/**
	 * Keyed by subject plus topic; it is marked before each server call and suppresses duplicates
	 * until ItemResponseHandler removes the key or TimedCache no longer reports it fresh.
	 */
	static TimedCache inFlight = new TimedCache();
	static BundleTransformer callback;
	
	public static final void sendRequest(int subject, String topic, int flags, int syncMode) {
		// Stored and looked up under the computed flags, as loadQuestions and cacheQuestions do.
		flags = computeFlags(subject, topic, flags);
		// When items remain, the callback fires at once with a null bundle, the same signal
		// ItemResponseHandler sends for a non-empty reply.
		if (ItemStore.hasRemaining(subject, topic, flags)) {
			if (callback != null) {
				callback.transform(null);
				callback = null;
			}
			return;
		}

		DaemonManager.post(new ItemProxy(subject, topic, flags, syncMode));
	}
	
	/**
	 * Unlike sendRequest, this leaves the callback untouched when items remain and posts with a
	 * delay of 1.
	 */
	public static final void requestWithPriority(int subject, String topic, int flags, int syncMode) {
		flags = computeFlags(subject, topic, flags);
		if (!ItemStore.hasRemaining(subject, topic, flags)) {
			DaemonManager.postDelayed(new ItemProxy(subject, topic, flags, syncMode), 1);
		}
	}
	
	/**
	 * Checks run in order and the first match wins, so subject 8 with topic "阅读理解文" gets 0x40 and
	 * not 0x100. Subject 8, topic "yuedujineng", flag 1 gives 0x41. Subjects 5 and 6 add 0x8 only
	 * when bit 0x1 is set, so flag 1 becomes 9 and flag 0 stays 0. A null topic returns the flag
	 * unchanged.
	 */
	public static final int computeFlags(int subject, String topic, int flag) {
		if (topic != null) {
			if (subject == 8
			&& (topic.equals("yuedujineng") || topic.startsWith("阅读理解"))) {
				
				flag |= 0x40;
				
			} else if ((subject == 8 || subject == 12)
			&& (topic.equals("shumianbiaoda") || topic.equals("书面表达") || topic.endsWith("文"))) {

				flag |= 0x100;
				
			} else if ((subject == 7 || subject == 11)
			&& (topic.equals("zuowen") || topic.endsWith("作文") || topic.endsWith("微写作"))) {
				
				flag |= 0x100;
				
			} else if (subject == 8 && topic.equals("英汉互译")) {

				flag |= 0x4;
				
			} else if (subject == 7 && topic.equals("现代名句默写")) {

				flag |= 0x4;
				
			} else if ((subject == 5 || subject == 6)
			&& (flag & 0x1) != 0) {

				flag |= 0x8;
				
			} else if (subject == 12 && topic.equals("短文改错")) {

				flag |= 0x4;
				
			} else if (subject == 11 && (
			"文学类文章阅读".equals(topic) || "实用类文章阅读".equals(topic)
			|| "论述类文章阅读".equals(topic) || "变换句式".equals(topic)
			|| "写作".equals(topic) || "图文转换".equals(topic))) {
				flag |= 0x4;
				
			} else if (subject == 11 && (
					"现代文阅读".equals(topic))) {
				// 覆盖原有标志，而非追加
				flag = 0x4;
			}
		}
		return flag;
	}
	
	public static final void prefetch(int subject, String topic, int flag, int syncMode) {
		// Every entry point runs computeFlags first, so all rows are keyed by the computed flag.
		ItemStore.advanceOffset(subject, topic, computeFlags(subject, topic, flag), syncMode);
	}

	public static final String fetchString(int subject, String topic, int flag, int syncMode) {
		return ItemStore.peekItem(subject, topic, computeFlags(subject, topic, flag), syncMode);
	}
	
	public static final JSONArray loadQuestions(int subject, String topic, int flag, int syncMode, int count) {
		int newFlag = computeFlags(subject, topic, flag);
		Logger2.debug("topic: " + topic + ", flag: " + newFlag);
		return ItemStore.takeItems(subject, topic, newFlag, syncMode, count);
	}
	

	public static void setCallback(BundleTransformer cb) {
		ItemProxy.callback = cb;
	}

	public static void clearCallback() {
		ItemProxy.callback = null;
	}

	public static final void cacheQuestions(int subject, String topic, int flag, int syncMode, int count) {
		ItemStore.moveOffset(subject, topic, computeFlags(subject, topic, flag), syncMode, count);
	}
	
	private static final void requestServer(int subject, String topic, int flags, int syncMode) {
		// A null topic or zero flags end the request with a code-200 bundle and no network call.
		if (topic == null || flags == 0) {
			if (callback != null) {
				Bundle b = new Bundle();
				b.putInt("code", 200);
				callback.transform(b);
				callback = null;
			}
			return;
		}
		Log.i("[ItemProxy]", "try to send request to server: " + topic);
		// Flags are not part of the key: subject 8 with topic "abc" maps to "8abc" whatever the
		// flags, so a second request is dropped while the first is fresh.
		String k = subject + topic;
		if (inFlight.isFresh(k)) {
			Log.i("[ItemProxy]", "A request is already in processing, drop this request: " + topic);
			return;
		}
		inFlight.markTime(k);
		
		RequestParams rp = new RequestParams();
		rp.put("topic", topic);
		String kemu = KemuParser.getSubjectName(subject);
		rp.put("kemu", kemu);
		// Sent as a decimal string, so 0x41 goes out as "65".
		rp.put("flag", Integer.toString(flags));
		rp.put("t", "1");
		
		if (syncMode == 4) {
			rp.put("tongbu", "1");
		}
		
		Logger2.debug(rp.toString());
		ApiClient.get("/exer/gaopin", rp, new ItemResponseHandler("[ItemProxy](/exer/gaopin)", topic, subject, flags, kemu, k));
	}
	
	public ItemProxy(int subject, String topic, int flags, int syncMode) {
		this.subject = subject;
		this.topic = topic;
		this.flags = flags;
		this.syncMode = syncMode;
	}

	/**
	 * The message arguments are ignored; the values captured by the constructor drive the request.
	 */
	@Override
	public void deliver(int what, int arg1, Bundle params) {
		requestServer(subject, topic, flags, syncMode);
	}

	
}
