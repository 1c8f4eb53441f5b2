/*
 * Declares one operation that takes a Bundle and returns a Bundle, for implementers to define.
 */
package com.dralera.android.base;

import android.os.Bundle;

public interface BundleTransformer {
    public Bundle transform(Bundle bundle);
}
