// Stand-in for the Baidu location SDK's location fix (not served by Maven Central); the stand-in client makes one from the device's last known location.
package com.baidu.location;

public class BDLocation {
	private double latitude;
	private double longitude;
	private String province;
	private String city;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Always null here, unlike the Baidu SDK, which fills it when an address was asked for.
	 */
	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}
}
