/*
 * Offers three static style methods with empty bodies, so calling any of them has no effect; the
 * NewApi suppressions silence lint's API-level check on two of them.
 */
package com.dralera.android.c;

import android.annotation.SuppressLint;

public class CompatUtils  {


    @SuppressLint("NewApi")
    public static void applyLegacyStyle()
    {
    }

    @SuppressLint("NewApi")
    public static void applyModernStyle()
    {
    }

    public static void applyDefaultStyle()
    {
    }
}
