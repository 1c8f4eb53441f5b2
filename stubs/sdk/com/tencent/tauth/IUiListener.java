// Stand-in for the QQ SDK's result callback (not served by Maven Central).
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
