/*
 * Selects where WeChatShare.share takes an IMAGE share's picture from.
 */
package com.dralera.android.social;

public enum ShareImageType {

	/**
	 * raw bitmap
	 */
	RAW,

	/**
	 * location
	 */
	LOCATION,

	/**
	 * web image
	 */
	WEBIMAGE;

}
