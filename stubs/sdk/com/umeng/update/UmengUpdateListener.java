// Stand-in for the Umeng update-check callback (not served by Maven Central). Status 0 = update, 1 = none, 2 = no wifi, 3 = timeout.
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int status, UpdateResponse response);
}
