/*
 * Stored while a pull is in progress, and passed to the refresh listeners when that pull is
 * released.
 */
package com.dralera.android.pull2refresh;

/**
 * Which end was pulled: TOP refreshes, BOTTOM loads more.
 */
public enum PullDirection {
	TOP, BOTTOM
}
