/*
 * Eases motion out: progress t maps to 1 + (t − 1)^5, so 0.5 gives 0.96875.
 */
package com.dralera.widget.circlescrollerv2;

import android.view.animation.Interpolator;

final class EaseOutQuinticInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float value) {
        value -= 1.0F;
        return 1.0F + (value * value * value * value * value);
    }

}
