/*
 * The name is final and set once at construction. The real and mock marks are independent mutable
 * flags, each flipped only through its own setter, so a caller can change one without touching the
 * other.
 */
package com.dralera.android.model;

/**
 * A province of the region range setting, with its real-exam and mock-exam check marks.
 * (The name getter keeps the stored key's spelling, "provice".)
 */
public class Province {
	private final String provice;
	private boolean realCheck;
	private boolean mockCheck;

	public Province(String provice, boolean realCheck, boolean mockCheck) {
		this.provice = provice;
		this.realCheck = realCheck;
		this.mockCheck = mockCheck;
	}

	public String getProvice() {
		return provice;
	}

	public boolean isRealCheck() {
		return realCheck;
	}

	public void setRealCheck(boolean realCheck) {
		this.realCheck = realCheck;
	}

	public boolean isMockCheck() {
		return mockCheck;
	}

	public void setMockCheck(boolean mockCheck) {
		this.mockCheck = mockCheck;
	}
}
