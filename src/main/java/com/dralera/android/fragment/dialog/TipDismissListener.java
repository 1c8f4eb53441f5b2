/*
 * Marks the tip's tag as shown in preferences and dismisses the dialog.
 */
package com.dralera.android.fragment.dialog;

import android.os.Bundle;
import android.view.View;

class TipDismissListener implements View.OnClickListener {
	final TipDialogFragment outer;
	final Bundle args;
	TipDismissListener(TipDialogFragment outer,Bundle args) {
		this.outer = outer;
		this.args =args;
	}

	@Override
	public void onClick(View view) {
		// commit writes synchronously, so the flag is stored before the dialog closes.
		outer.getPrefs().edit().putBoolean(args.getString("tag"), true).commit();
		outer.dismiss();
		
	}

	
}
