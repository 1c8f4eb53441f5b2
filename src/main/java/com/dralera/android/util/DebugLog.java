/*
 * Adds no members: a class that cannot be instantiated, through which Logger2's static methods are
 * called.
 */
package com.dralera.android.util;

/**
 * "Method entered" markers: the no-argument forms of Logger2 under the name some callers use.
 */
public final class DebugLog extends Logger2 {
	private DebugLog() {
	}
}
