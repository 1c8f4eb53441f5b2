/*
 * Modes passed to ShareImageBuilder.setMode; SocialShare always passes NORMAL.
 */
package com.dralera.android.social;

public enum HeaderFooterMode {
	NORMAL,
    HEADER,

    FOOTER,

	ALL,

    NONE,
}
