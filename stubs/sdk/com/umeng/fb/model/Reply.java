// Stand-in for the Umeng feedback reply (not served by Maven Central).
package com.umeng.fb.model;

public class Reply {
	public String content;
	/** "user_reply" for the user's own messages, "dev_reply" for answers. */
	public String type;
	public long created_at;
}
