/*
 * Share destinations checked in QqShareManager.share: a QQ chat or Qzone.
 */
package com.dralera.android.social;

public enum QqShareType {
	SHARETOQQ, SHARETOQZONE
}
