// Stand-in for the Baidu location SDK's fix callback (not served by Maven Central).
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
