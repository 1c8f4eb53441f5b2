// Stand-in for the Baidu location SDK's client (not served by Maven Central): there is no
// location service here, so a started client never reports a fix.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
	}

	public void stop() {
	}

	public void registerLocationListener(BDLocationListener listener) {
	}
}
