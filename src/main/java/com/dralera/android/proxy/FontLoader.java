/*
 * Loads the bundled font from the app's assets, building a new Typeface on every call.
 */
package com.dralera.android.proxy;

import android.graphics.Typeface;

import com.dralera.android.LibSettings;

public final class FontLoader {
	public static Typeface loadAppFont() {
		return Typeface.createFromAsset(LibSettings.getContext().getAssets(),
				"fonts/PillGothic300mgRegular.ttf");
	}
}
