/*
 * Tracks when keys were marked and treats each as fresh for ten seconds; the static map is shared
 * by all instances.
 */
package com.dralera.android.offline;

import java.util.HashMap;

public class TimedCache {

	private static HashMap<String, Long> timestamps = new HashMap<String, Long>();
	private long ttlMillis = 10*1000;
	
	public TimedCache() {
		 ttlMillis = 10*1000;
	}
	
	public void markTime(String key) {
		long now = System.currentTimeMillis();
		TimedCache.timestamps.put(key, now);
	}
	
	public boolean isFresh(String key) {
		Long then = TimedCache.timestamps.get(key);
		if (then == null) {
			return false;
		}
		
		// Strictly under the limit: a key marked exactly 10000 ms ago is no longer fresh.
		return ttlMillis > System.currentTimeMillis() - then;
	}
	
	public void remove(String key) {
		TimedCache.timestamps.remove(key);
	}
}
