/*
 * Eases progress as 1 − e^(−4t)·cos(8πt): it starts at 0, overshoots and wobbles toward 1, and is
 * pinned exactly at t = 1.
 */
package com.dralera.android.animation;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return input == 1.0f ? 1.0f
                : 1.0f - (float) (Math.pow(Math.E, -4 * input) * Math.cos(8
                * input * Math.PI));
    }
}
