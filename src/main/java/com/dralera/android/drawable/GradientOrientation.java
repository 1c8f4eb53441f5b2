package com.dralera.android.drawable;

/**
 * Direction of a GradientBackgroundDrawable: left to right, or top to bottom.
 */
public enum GradientOrientation {
	Horizon, Vertical
}
