// Stand-in for the Google Analytics v3 field names (not served by Maven Central).
package com.google.analytics.tracking.android;

public class Fields {
	public static final String SCREEN_NAME = "screen_name";

	public static String customDimension(int index) {
		return "dimension" + index;
	}
}
