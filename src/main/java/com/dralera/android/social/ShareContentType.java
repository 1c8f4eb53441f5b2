/*
 * Kinds of share content; SocialActivity reads one from the "type" extra to build its Weibo
 * message and falls back to TEXT when none is given.
 */
package com.dralera.android.social;

public enum ShareContentType {
	TEXT, WEB, IMAGE, APP
}
