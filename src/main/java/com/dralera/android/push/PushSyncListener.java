/*
 * One method; the heartbeat service holds the SyncManager singleton as this type.
 */
package com.dralera.android.push;

/**
 * Told by the push heartbeat to replay every pending sync.
 */
public interface PushSyncListener {
	void syncAll();
}
