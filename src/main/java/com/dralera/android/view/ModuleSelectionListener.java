/*
 * Callbacks from ModuleSelectionPopup: a module card was tapped, or its root view was tapped.
 */
package com.dralera.android.view;

import com.dralera.android.entity.Module;

public interface ModuleSelectionListener {
    void onModuleSelected(Module module);

    void onSelectionCancelled();

}
