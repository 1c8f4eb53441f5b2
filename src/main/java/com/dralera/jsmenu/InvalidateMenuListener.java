/*
 * Callbacks from JSMenuDelegate: a rebuild request after init, and a chosen entry.
 */
package com.dralera.jsmenu;

import com.dralera.entity.JSMenu;

public interface InvalidateMenuListener {
    public void onInvalidate();

    public void onMenuAction(JSMenu jsmenu);
}
