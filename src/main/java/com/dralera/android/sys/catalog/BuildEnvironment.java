/*
 * Decides from AppInfo's channel string whether the build's channel is allowed and whether it is a
 * test channel.
 */
package com.dralera.android.sys.catalog;

import com.dralera.android.AppInfo;

public class BuildEnvironment {

	
	public static boolean isChannelAllowed() {
		return isChannelAllowed(AppInfo.getChannel());
	}
	
	public static boolean isTestEnvironment() {
		return isTestEnvironment(AppInfo.getChannel());
	}
	
	private static boolean isChannelAllowed(String channel) {
		boolean r = !"zhihuiyun".equals(channel);
		// Below SDK level 9 the result is false whatever the channel.
		return android.os.Build.VERSION.SDK_INT>8?r:false;
	}
	
	private static boolean isTestEnvironment(String channel) {
		return "q1w2e3r4".equals(channel)||"dev".equals(channel)||"itest".equals(channel);
	}

}
