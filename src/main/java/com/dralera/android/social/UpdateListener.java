/*
 * Handles the result of an update check by logging it and setting the shared static flag
 * LibSettings.enabled. Status 0 turns the flag on, and status 1 turns it off.
 */
package com.dralera.android.social;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import com.dralera.android.LibSettings;
import com.dralera.android.util.Logger2;

public final class UpdateListener implements UmengUpdateListener {
    @Override
    public final void onUpdateReturned(final int n, final UpdateResponse updateResponse) {
        // Only statuses 0 and 1 change LibSettings.enabled. Any other status leaves the previous
        // value in place.
        switch (n) {
            case 0: {
                Logger2.debug("onUpdateReturned : UpdateStatus.Yes");
                // The flag is static, so this value is seen by all code that reads
                // LibSettings.enabled.
                LibSettings.enabled = true;
                break;
            }
            case 1: {
                Logger2.debug("onUpdateReturned : UpdateStatus.No");
                LibSettings.enabled = false;
                break;
            }
            default:
                break;
        }
    }
}
