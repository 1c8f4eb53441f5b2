/*
 * Gives each test a fresh BackendStub and points the app's settings at it. The stub is stopped
 * after every test, so no state carries over.
 */
package com.dralera.android;

import com.dralera.stub.BackendStub;

import org.junit.After;
import org.junit.Before;

/** A test against the backend stand-in: started on a free loopback port, the app's host-server setting pointed at it. */
public abstract class BackendTest {
	protected BackendStub backend;

	@Before
	public void startBackend() throws Exception {
		backend = BackendStub.start(0);
		LibSettings.setHostServer("http://127.0.0.1:" + backend.getPort());
		// Runs after setHostServer; StartApp keeps the same order.
		LibSettings.applyStageHandler(LibSettings.getStage());
	}

	@After
	public void stopBackend() {
		backend.stop();
	}
}
