/*
 * Ease-out quintic curve computing (v-1)^5 + 1, mapping 0 to 0 and 1 to 1.
 */
package com.dralera.widget.circlescroller;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator{

    @Override
    public float getInterpolation(float v) {
        return ((v -= 1.0F) * v * v * v * v + 1.0F);
    }
}
