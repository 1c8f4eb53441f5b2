// Stand-in for the QQ SDK's session token (not served by Maven Central).
package com.tencent.connect.auth;

public class QQToken {
	private final String appId;

	public QQToken(String appId) {
		this.appId = appId;
	}

	@Override
	public String toString() {
		return "QQToken[" + appId + "]";
	}
}
