// Stand-in for the Weibo SDK's request parameters (not served by Maven Central).
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public WeiboParameters(String appKey) {
	}

	public void put(String key, String value) {
		params.put(key, value);
	}

	public void put(String key, long value) {
		params.put(key, String.valueOf(value));
	}
}
