/*
 * Wraps a Listener so that the job waiting on a permission request runs when granted() is called.
 */
package com.dralera.permission;

/**
 * The answer to a PermissionHelper request, handed on to the job that waits for it.
 */
public class PermissionCallback {

	public interface Listener {
		void onGranted();
	}

	private final Listener listener;

	public PermissionCallback(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Calls the listener at once, on the caller's thread.
	 */
	public void granted() {
		listener.onGranted();
	}
}
