/*
 * Static front for a single DiskCache: init creates it once, and put, get and contains forward to
 * it. Before init, or if it never runs, every call returns false or null instead of touching the
 * cache.
 */
package com.dralera.android.cache;

public class CacheManager {
	private static DiskCache cache = null;

	/**
	 * Synchronized with a null check, so repeated or concurrent calls create only one cache.
	 */
	public static synchronized void init() {
		if (cache == null) {
			cache = new DiskCache("dralera", 50);
		}
	}

	public static boolean put(String key, String value) {
		return cache == null ? false : cache.putString(key, value);
	}

	public static String get(String key) {
		return cache == null ? null : cache.getString(key);
	}

	public static boolean contains(String key) {
		return cache == null ? false : cache.hasItem(key);
	}
}
