/*
 * Per-row cache of a module row's container, icon and title views, kept as the row view's tag for
 * reuse.
 */
package com.dralera.android.view;

import android.widget.ImageView;
import android.widget.LinearLayout;

class ModuleViewHolder {
    final ModuleMenuAdapter owner;

    ModuleViewHolder(ModuleMenuAdapter moduleMenuAdapter) {
        this.owner = moduleMenuAdapter;
    }

    LinearLayout layout;
	ImageView icon;
	SizeAdjustingTextView title;
}
