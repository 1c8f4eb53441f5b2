/*
 * Stores and reads the user's province string in HashStore, and offers a fixed list of 31
 * province-level names to pick from. It also takes the province from a stored location record and
 * strips its administrative suffix, so the result has the same form as the list entries.
 */
package com.dralera.android.util;

import com.dralera.android.cache.HashStore;

import org.json.JSONObject;

/**
 * The user's region (province), kept in HashStore under "user_province", and the list of regions
 * the user can pick from.
 */
public class RegionData {
	private static final String KEY = "user_province";

	/**
	 * Short names without suffixes, the same form that normalizeProvince produces.
	 */
	public static final String[] regions = { "北京", "天津", "上海", "重庆", "河北", "山西", "辽宁", "吉林",
			"黑龙江", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "海南",
			"四川", "贵州", "云南", "陕西", "甘肃", "青海", "内蒙古", "广西", "西藏", "宁夏", "新疆" };

	/** The saved region, or null. */
	public static String getProvince() {
		return HashStore.getValue(KEY);
	}

	public static String getRegion() { return getProvince(); }
	public static String getCurrentRegion() { return getProvince(); }
	public static String getCityName() { return getProvince(); }

	public static void saveRegion(String region) {
		HashStore.putValue(KEY, region);
	}

	public static void setRegion(String region) {
		saveRegion(region);
	}

	/** A province name without its administrative suffix ("广东省" gives "广东"), or null. */
	public static String normalizeProvince(String province) {
		// The pattern is anchored at the end and the leftmost match wins, so a single suffix is
		// removed. For example, "广西壮族自治区" loses "壮族自治区" and gives "广西", and "北京市" gives "北京".
		return province == null ? null : province.replaceAll("(省|市|特别行政区|壮族自治区|回族自治区|维吾尔自治区|自治区)$", "");
	}

	/** The province of the last stored location (HashStore "lbs", key "province"), or null. */
	public static String getLocatedProvince() {
		try {
			// A missing "lbs" value, text that is not JSON, or a missing province key all end in
			// null: JSONObject throws for a null or malformed value and the catch below absorbs
			// it, while optString returns the null fallback.
			return normalizeProvince(new JSONObject(HashStore.getValue("lbs")).optString("province", null));
		} catch (Exception e) {
			return null;
		}
	}
}
