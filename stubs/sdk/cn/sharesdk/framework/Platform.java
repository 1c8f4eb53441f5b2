// Stand-in for the ShareSDK platform (not served by Maven Central): no share client is
// available here, so a share sends nothing.
package cn.sharesdk.framework;

public class Platform {
	public static class ShareParams {
		public String text;
	}

	/**
	 * Sends nothing, unlike ShareSDK.
	 */
	public void share(ShareParams params) {
	}
}
