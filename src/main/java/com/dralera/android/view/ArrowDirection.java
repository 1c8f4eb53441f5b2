/*
 * Four constants, one per side an arrow can point to.
 */
package com.dralera.android.view;

/**
 * The side an ArrowView points to.
 */
public enum ArrowDirection {
	TOP, RIGHT, LEFT, BOTTOM
}
