/*
 * Click handler bound to one module card in ModuleSelectionPopup: it logs the click and passes
 * that card's Module to the popup's listener if one is set. It does not dismiss the popup itself.
 */
package com.dralera.android.view;

import android.view.View;

import com.dralera.android.entity.Module;
import com.dralera.android.util.Logger2;

class ModuleClickListener implements View.OnClickListener {
    final ModuleSelectionPopup popup;
    final Module module;

    ModuleClickListener(ModuleSelectionPopup popup, Module module) {
        this.popup = popup;
        this.module = module;
    }

    @Override
    public void onClick(View v) {
        Logger2.log("moduleclick:");
        if (popup.listener != null) {
            popup.listener.onModuleSelected(module);
        }
    }
};
