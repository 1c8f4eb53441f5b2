/*
 * Click handler on the module picker's root view: it reports a cancellation to the listener if one
 * is set, then starts the animated dismissal.
 */
package com.dralera.android.view;

import android.view.View;

class ModuleSelectionDismissListener implements View.OnClickListener {
    final ModuleSelectionPopup popup;

    ModuleSelectionDismissListener(ModuleSelectionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.listener != null) {
            popup.listener.onSelectionCancelled();
        }

        popup.dismissWithAnimation();
    }
};
