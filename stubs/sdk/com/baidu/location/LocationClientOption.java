// Stand-in for the Baidu location SDK's request options (not served by Maven Central).
package com.baidu.location;

/**
 * Every setter below keeps nothing, unlike the Baidu SDK.
 */
public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int millis) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}

	public void setOpenGps(boolean openGps) {
	}
}
