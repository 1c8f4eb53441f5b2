// Stand-in for the old WeChat SDK's request base (not served by Maven Central).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;
}
