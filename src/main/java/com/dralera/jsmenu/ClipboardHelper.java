/*
 * Puts plain text on the system clipboard.
 */
package com.dralera.jsmenu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

// Helper library for the Clipboard API
public class ClipboardHelper {
    @SuppressWarnings("deprecation")
    public static void copyText(Context context, String text) {
        // Below API 11 the call does nothing, since ClipData and this ClipboardManager are not
        // available there.
        if (Build.VERSION.SDK_INT >= 11) {
            android.content.ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // A null text is stored as an empty string.
            ClipData clip = ClipData.newPlainText("'dralera_copy_text", text == null ? "" : text);
            clipboard.setPrimaryClip(clip);
        }
    }
}
