/*
 * Hard-deletes messages of type 2, then pulls Wenda messages again and refreshes push settings.
 */
package com.dralera.android.proxy;

public class SessionReset {

	public static final void reset(String username) {
		MessageProxy.hardDeleteByType(2);
		MessageProxy.pullWendaMessages();
		PushProxy.refreshSettings();
	}
}
