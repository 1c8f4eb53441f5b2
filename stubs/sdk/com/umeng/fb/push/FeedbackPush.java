// Stand-in for the Umeng feedback push helper (not served by Maven Central): no replies are pushed.
package com.umeng.fb.push;

import android.content.Context;

public class FeedbackPush {
	private static final FeedbackPush instance = new FeedbackPush();

	public static FeedbackPush getInstance(Context context) {
		return instance;
	}

	public void init(boolean showNotification) {
	}
}
